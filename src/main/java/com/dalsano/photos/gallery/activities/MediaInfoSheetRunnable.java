/*
 * Installs MediaInfoSheetCallback on the media-info bottom sheet and puts the sheet into the
 * collapsed state. The card's current height is logged first.
 */
package com.dalsano.photos.gallery.activities;

import androidx.cardview.widget.CardView;

import com.dalsano.photos.gallery.ViewIds;

final class MediaInfoSheetRunnable implements Runnable {
    final ViewPagerActivity activity;

    MediaInfoSheetRunnable(ViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        timber.log.Timber.i("mediaInfoCardView height::::%d", new Object[]{((CardView) this.activity.findViewCached(ViewIds.mediaInfoCardView)).getHeight()});
        // The callback is registered before setState, so any state change that setState causes
        // reaches MediaInfoSheetCallback.
        ViewPagerActivity.getMediaInfoBehavior(this.activity).setBottomSheetCallback(new MediaInfoSheetCallback(this));
        ViewPagerActivity.getMediaInfoBehavior(this.activity).setState(4);
    }
}
