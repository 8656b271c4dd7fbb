package com.dalsano.photos.gallery.activities;

import android.graphics.drawable.Drawable;

/**
 * Here a ends the splash through finishSplash, while b does nothing.
 */
public final class SplashErrorCallback extends b.y.a.a.c_2.a_2 {
    final SplashActivity activity;

    SplashErrorCallback(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a(Drawable drawable) {
        SplashActivity.finishSplash(this.activity);
    }

    @Override
    public void b(Drawable drawable) {
    }
}
