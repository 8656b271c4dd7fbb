/*
 * Animation callback for the splash screen that closes the splash as soon as the animation ends.
 * The start of the animation needs no action.
 */
package com.dalsano.photos.gallery.activities;

import android.graphics.drawable.Drawable;

public final class SplashErrorCallback extends androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback {
    final SplashActivity activity;

    SplashErrorCallback(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Drawable drawable) {
        SplashActivity.finishSplash(this.activity);
    }

    @Override
    public void onAnimationStart(Drawable drawable) {
    }
}
