/*
 * Gesture handler attached to the media-info layer view by MediaInfoColorizer. A swipe up, a swipe
 * down or a single tap on that layer each collapses the info bottom sheet.
 */
package com.dalsano.photos.gallery.activities;

import android.content.Context;

import com.dalsano.photos.gallery.util.gestures.GestureBaseListener;

public final class LayerGestureListener extends GestureBaseListener {
    final MediaInfoColorizer colorizer;

    LayerGestureListener(MediaInfoColorizer colorizer, Context context) {
        super(context);
        this.colorizer = colorizer;
    }

    /**
     * Each override first runs the base handling, then collapses the sheet. All three gestures
     * therefore have the same effect on the sheet.
     */
    @Override
    public void onSwipeUp() {
        super.onSwipeUp();
        ViewPagerActivity.setBottomSheetExpanded(this.colorizer.activity, false);
    }

    @Override
    public void onSwipeDown() {
        super.onSwipeDown();
        ViewPagerActivity.setBottomSheetExpanded(this.colorizer.activity, false);
    }

    @Override
    public void onSingleTap() {
        super.onSingleTap();
        ViewPagerActivity.setBottomSheetExpanded(this.colorizer.activity, false);
    }
}
