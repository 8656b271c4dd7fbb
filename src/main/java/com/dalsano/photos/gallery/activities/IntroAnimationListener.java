/*
 * Listens to a splash-screen animation and only acts when it starts: it makes intro3_text visible
 * and starts the animated vector drawable given at construction. The end and repeat callbacks only
 * check their argument.
 */
package com.dalsano.photos.gallery.activities;

import android.view.animation.Animation;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.extensions.ViewKt;
import com.dalsano.photos.gallery.views.MyTextView;

public final class IntroAnimationListener implements Animation.AnimationListener {
    final SplashActivity activity;
    /**
     * May be passed in as null. In that case onAnimationStart throws NullPointerException when the
     * animation starts.
     */
    final androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat vectorAnimation;

    IntroAnimationListener(SplashActivity splashActivity, androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat drawable) {
        this.activity = splashActivity;
        this.vectorAnimation = drawable;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(animation, "animation");
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(animation, "animation");
    }

    @Override
    public void onAnimationStart(Animation animation) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(animation, "animation");
        MyTextView myTextView = (MyTextView) this.activity.findViewCached(ViewIds.intro3_text);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(myTextView, "intro3_text");
        // The text is made visible before the drawable is checked, so it stays visible even if the
        // null branch below then throws.
        ViewKt.beVisible(myTextView);
        androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat drawable = this.vectorAnimation;
        if (drawable != null) {
            drawable.start();
        } else {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
    }
}
