/*
 * Animation listener for the splash screen. When its animation starts, it makes the intro button
 * visible and starts a second animation, given at construction, on the intro text. The end and
 * repeat callbacks only check that their argument is not null.
 */
package com.dalsano.photos.gallery.activities;

import android.view.animation.Animation;
import android.widget.Button;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.extensions.ViewKt;
import com.dalsano.photos.gallery.views.MyTextView;

import kotlin.jvm.internal.Intrinsics;

public final class SplashButtonAnimationListener implements Animation.AnimationListener {
  final SplashActivity activity;
  final Animation animation;

  SplashButtonAnimationListener(final SplashActivity splashActivity, final Animation animation) {
    this.activity = splashActivity;
    this.animation = animation;
  }

  @Override
  public void onAnimationEnd(final Animation animation) {
    Intrinsics.checkParameterIsNotNull(animation, "animation");
  }

  @Override
  public void onAnimationRepeat(final Animation animation) {
    Intrinsics.checkParameterIsNotNull(animation, "animation");
  }

  @Override
  public void onAnimationStart(final Animation animation) {
    Intrinsics.checkParameterIsNotNull(animation, "animation");
    // The button is made visible in the start callback, before the text's animation is started on
    // the following line.
    ViewKt.beVisible((Button) this.activity.findViewCached(ViewIds.intro3_button));
    ((MyTextView) this.activity.findViewCached(ViewIds.intro3_text)).startAnimation(this.animation);
  }
}
