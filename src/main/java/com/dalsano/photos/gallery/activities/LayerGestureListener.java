package com.dalsano.photos.gallery.activities;

import android.content.Context;

import com.dalsano.photos.gallery.util.gestures.GestureBaseListener;

/**
 * Every gesture this listener handles closes media info, after the base class handling has run. It
 * reaches the activity through the colorizer that created it.
 */
public final class LayerGestureListener extends GestureBaseListener {
    final MediaInfoColorizer colorizer;

    LayerGestureListener(MediaInfoColorizer colorizer, Context context) {
        super(context);
        this.colorizer = colorizer;
    }

    @Override
    public void onSwipeUp() {
        super.onSwipeUp();
        this.colorizer.activity.closeMediaInfo();
    }

    @Override
    public void onSwipeDown() {
        super.onSwipeDown();
        this.colorizer.activity.closeMediaInfo();
    }

    @Override
    public void onSingleTap() {
        super.onSingleTap();
        this.colorizer.activity.closeMediaInfo();
    }
}
