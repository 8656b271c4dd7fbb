/*
 * Confirmation callback that, on true, resets the all-photos media and then notifies the main
 * activity of the reset. On false nothing happens. It performs the same steps as ReloadCallback.
 */
package com.dalsano.photos.gallery.fragments;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ResumeAfterPauseCallback extends Lambda implements Function1 {
   final AllPhotosFragment fragment;

   ResumeAfterPauseCallback(AllPhotosFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   @Override
   public Object invoke(Object value) {
      this.onResumed(((Boolean)value).booleanValue());
      return Unit.INSTANCE;
   }

   public final void onResumed(boolean confirmed) {
      if(confirmed) {
         this.fragment.resetMedia();
         AllPhotosFragment.getMainActivity(this.fragment).onMediaReset();
      }

   }
}
