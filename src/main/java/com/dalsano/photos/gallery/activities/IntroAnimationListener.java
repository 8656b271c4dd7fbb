package com.dalsano.photos.gallery.activities;

import android.view.animation.Animation;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.extensions.ViewKt;
import com.dalsano.photos.gallery.views.MyTextView;

/**
 * When the animation starts, shows the third intro text and starts the vector animation. End and
 * repeat only check their argument.
 */
public final class IntroAnimationListener implements Animation.AnimationListener {
    final SplashActivity activity;
    final b.y.a.a.f_2 vectorAnimation;

    IntroAnimationListener(SplashActivity splashActivity, b.y.a.a.f_2 drawable) {
        this.activity = splashActivity;
        this.vectorAnimation = drawable;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        kotlin.e.b.j.b(animation, "animation");
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        kotlin.e.b.j.b(animation, "animation");
    }

    @Override
    public void onAnimationStart(Animation animation) {
        kotlin.e.b.j.b(animation, "animation");
        MyTextView myTextView = (MyTextView) this.activity.findViewCached(ViewIds.intro3_text);
        kotlin.e.b.j.a(myTextView, "intro3_text");
        ViewKt.beVisible(myTextView);
        // A null drawable ends in an exception after the text has already been made visible.
        b.y.a.a.f_2 drawable = this.vectorAnimation;
        if (drawable != null) {
            drawable.start();
        } else {
            kotlin.e.b.j.a();
            throw null;
        }
    }
}
