package com.dalsano.photos.gallery.activities;

import android.graphics.drawable.Drawable;
import android.os.Handler;

public final class SplashAdListener extends b.y.a.a.c_2.a_2 {
    final SplashActivity activity;

    SplashAdListener(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a(Drawable placeholder) {
    }

    /**
     * On b, SplashStartRunnable runs 4000 ms later on the thread that created the Handler. a does
     * nothing.
     */
    @Override
    public void b(Drawable errorDrawable) {
        (new Handler()).postDelayed((Runnable) (new SplashStartRunnable(this)), 4000L);
    }
}
