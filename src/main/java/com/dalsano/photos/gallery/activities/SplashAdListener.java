package com.dalsano.photos.gallery.activities;

import android.graphics.drawable.Drawable;
import android.os.Handler;

public final class SplashAdListener extends androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback {
    final SplashActivity activity;

    SplashAdListener(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Drawable placeholder) {
    }

    /**
     * On animation start, SplashStartRunnable runs 4000 ms later on the thread that created the
     * Handler. Animation end does nothing.
     */
    @Override
    public void onAnimationStart(Drawable errorDrawable) {
        (new Handler()).postDelayed((Runnable) (new SplashStartRunnable(this)), 4000L);
    }
}
