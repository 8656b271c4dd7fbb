/*
 * Runs the splash logo sequence. When the animation starts, it shows the logo and starts the
 * welcome text animation passed to the constructor. When the animation ends, it passes control to
 * SplashActivity.handleLogoAnimation.
 */
package com.dalsano.photos.gallery.activities;

import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.extensions.ViewKt;
import com.dalsano.photos.gallery.views.MyTextView;

import kotlin.jvm.internal.Intrinsics;

public final class SplashImageCallback extends androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback {
    final SplashActivity activity;
    final Animation animation;

    SplashImageCallback(SplashActivity activity, Animation animation) {
        super();
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void onAnimationEnd(Drawable drawable) {
        SplashActivity.handleLogoAnimation(this.activity);
    }

    /**
     * The logo is made visible here instead of beforehand, so it appears together with the start
     * of its animation. The welcome text animation runs alongside it.
     */
    @Override
    public void onAnimationStart(Drawable drawable) {
        ImageView imgLogo = (ImageView) this.activity.findViewCached(ViewIds.imgLogo);
        Intrinsics.checkExpressionValueIsNotNull(imgLogo, "imgLogo");
        ViewKt.beVisible(imgLogo);
        ((MyTextView) this.activity.findViewCached(ViewIds.txtWelcome)).startAnimation(this.animation);
    }
}
