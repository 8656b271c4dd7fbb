/*
 * Drawable animation callback for the splash intro. When the drawable starts, it launches three
 * view animations at once, one on each of the three welcome text views. When it ends, it calls the
 * activity's continueIntro for the next intro step.
 */
package com.dalsano.photos.gallery.activities;

import android.graphics.drawable.Drawable;
import android.view.animation.Animation;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.views.MyTextView;

public final class SplashTextAnimationCallback extends androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback {
  final SplashActivity activity;
  final Animation memoriaAnimation;
  final Animation toAnimation;
  final Animation welcomeAnimation;

  /**
   * The constructor takes the animations in the order welcome, to, memoria, which differs from the
   * field declaration order. Callers must pass them in this order.
   */
  SplashTextAnimationCallback(final SplashActivity splashActivity, final Animation welcomeAnimation, final Animation toAnimation, final Animation memoriaAnimation) {
    this.activity = splashActivity;
    this.welcomeAnimation = welcomeAnimation;
    this.toAnimation = toAnimation;
    this.memoriaAnimation = memoriaAnimation;
  }

  @Override
  public void onAnimationEnd(final Drawable drawable) {
    this.activity.continueIntro();
  }

  @Override
  public void onAnimationStart(final Drawable drawable) {
    ((MyTextView) this.activity.findViewCached(ViewIds.txtWelcome)).startAnimation(this.welcomeAnimation);
    ((MyTextView) this.activity.findViewCached(ViewIds.txtTo)).startAnimation(this.toAnimation);
    ((MyTextView) this.activity.findViewCached(ViewIds.txtMemoria)).startAnimation(this.memoriaAnimation);
  }
}
