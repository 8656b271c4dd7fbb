/*
 * When its animation starts, this listener shows txtWelcome and starts the stored animation on
 * txtTo, chaining the next splash text step.
 */
package com.dalsano.photos.gallery.activities;

import android.view.animation.Animation;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.extensions.ViewKt;
import com.dalsano.photos.gallery.views.MyTextView;

import kotlin.jvm.internal.Intrinsics;

public final class SplashWelcomeAnimListener implements Animation.AnimationListener {
    final SplashActivity activity;
    final Animation animation;

    SplashWelcomeAnimListener(SplashActivity activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Intrinsics.checkParameterIsNotNull(animation, "animation");
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        Intrinsics.checkParameterIsNotNull(animation, "animation");
    }

    @Override
    public void onAnimationStart(Animation animation) {
        Intrinsics.checkParameterIsNotNull(animation, "animation");
        // The view becomes visible first and the next animation starts straight away. Neither
        // waits for this animation to end; the end and repeat callbacks do nothing beyond the null
        // check.
        ViewKt.beVisible((MyTextView) this.activity.findViewCached(ViewIds.txtWelcome));
        ((MyTextView) this.activity.findViewCached(ViewIds.txtTo)).startAnimation(this.animation);
    }
}
