/*
 * When its animation starts, this listener shows txtTo and starts the stored animation on
 * txtMemoria. One splash text step thus leads straight into the next.
 */
package com.dalsano.photos.gallery.activities;

import android.view.animation.Animation;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.extensions.ViewKt;
import com.dalsano.photos.gallery.views.MyTextView;

import kotlin.jvm.internal.Intrinsics;

public final class SplashToAnimListener implements Animation.AnimationListener {
    final SplashActivity activity;
    final Animation animation;

    SplashToAnimListener(SplashActivity activity, Animation animation) {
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
        // txtTo is made visible before the stored animation starts on txtMemoria. Both happen at
        // the start of this animation, so the steps overlap instead of waiting for it to end. The
        // end and repeat callbacks only null-check.
        ViewKt.beVisible((MyTextView) this.activity.findViewCached(ViewIds.txtTo));
        ((MyTextView) this.activity.findViewCached(ViewIds.txtMemoria)).startAnimation(this.animation);
    }
}
