/*
 * Runnable posted by ThumbnailsCallback that delivers its stored list to the viewer's gotMedia,
 * reading the activity through the owning callback.
 */
package com.dalsano.photos.gallery.activities;

import java.util.ArrayList;

final class ThumbnailsUpdater implements Runnable {
    final ThumbnailsCallback owner;
    final ArrayList files;

    ThumbnailsUpdater(ThumbnailsCallback thumbnailsCallback, ArrayList arrayList) {
        this.owner = thumbnailsCallback;
        this.files = arrayList;
    }

    @Override
    public final void run() {
        ViewPagerActivity.gotMedia(this.owner.activity, this.files);
    }
}
