package com.dalsano.photos.gallery.fragments;

import android.graphics.Point;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument callback that calls p() on the fragment's h().
 */
final class GifFinishCallback extends Lambda implements Function0 {
   final PhotoFragment fragment;
   final pl.droidsonroids.gif.i_2 gifDrawable;
   final Point screenSize;

   GifFinishCallback(PhotoFragment fragment, pl.droidsonroids.gif.i_2 gifDrawable, Point screenSize) {
      super(0);
      this.fragment = fragment;
      this.gifDrawable = gifDrawable;
      this.screenSize = screenSize;
   }

   public final void finishHostActivity() {
      androidx.fragment.app.i_2 activity = this.fragment.h();
      // A null result from h() makes this a no-op.
      if (activity != null) {
         activity.p();
      }

   }

   @Override
   public Object invoke() {
      this.finishHostActivity();
      return Unit.INSTANCE;
   }
}
