/*
 * When its animation starts, this listener makes the txtMemoria text visible. The end and repeat
 * callbacks only check their argument for null.
 */
package com.dalsano.photos.gallery.activities;

import android.view.animation.Animation;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.extensions.ViewKt;
import com.dalsano.photos.gallery.views.MyTextView;

import kotlin.jvm.internal.Intrinsics;

public final class SplashTextListener implements Animation.AnimationListener {
    final SplashActivity activity;

    SplashTextListener(SplashActivity activity) {
        this.activity = activity;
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
        // The view is shown at the start rather than the end, so the text is visible while it
        // animates. A null animation throws at the check above, before the view changes.
        ViewKt.beVisible((MyTextView) this.activity.findViewCached(ViewIds.txtMemoria));
    }
}
