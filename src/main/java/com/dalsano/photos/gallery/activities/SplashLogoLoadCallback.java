/*
 * Drawable animation callback for the splash screen. When the drawable starts animating, the intro
 * button starts the view animation given at construction. When the drawable's animation ends, a
 * window flag is cleared and the splash activity finishes.
 */
package com.dalsano.photos.gallery.activities;

import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.widget.Button;

import com.dalsano.photos.gallery.ViewIds;

public final class SplashLogoLoadCallback extends androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback {
  final SplashActivity activity;
  final Animation animation;

  SplashLogoLoadCallback(final SplashActivity splashActivity, final Animation animation) {
    this.activity = splashActivity;
    this.animation = animation;
  }

  @Override
  public void onAnimationEnd(final Drawable drawable) {
    this.activity.getWindow().clearFlags(128);
    this.activity.finish();
  }

  @Override
  public void onAnimationStart(final Drawable drawable) {
    ((Button) this.activity.findViewCached(ViewIds.intro3_button)).startAnimation(this.animation);
  }
}
