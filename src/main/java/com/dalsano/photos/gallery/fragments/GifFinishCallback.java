/*
 * Holds a PhotoFragment, a GifDrawable and a screen size. When invoked, it ends the hosting
 * activity with supportFinishAfterTransition, which lets any exit scene transition run before the
 * activity finishes.
 */
package com.dalsano.photos.gallery.fragments;

import android.graphics.Point;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument callback that calls supportFinishAfterTransition() on the fragment's activity.
 */
final class GifFinishCallback extends Lambda implements Function0 {
   final PhotoFragment fragment;
   final pl.droidsonroids.gif.GifDrawable gifDrawable;
   final Point screenSize;

   GifFinishCallback(PhotoFragment fragment, pl.droidsonroids.gif.GifDrawable gifDrawable, Point screenSize) {
      super(0);
      this.fragment = fragment;
      this.gifDrawable = gifDrawable;
      this.screenSize = screenSize;
   }

   public final void finishHostActivity() {
      androidx.fragment.app.FragmentActivity activity = this.fragment.getActivity();
      // A null result from getActivity() makes this a no-op.
      if (activity != null) {
         activity.supportFinishAfterTransition();
      }

   }

   @Override
   public Object invoke() {
      // Returns Unit to meet the Function0 contract for Kotlin callers.
      this.finishHostActivity();
      return Unit.INSTANCE;
   }
}
