/*
 * Confirmation callback that, on true, resets the all-photos fragment's media and then tells the
 * main activity the media was reset. A false result does nothing.
 */
package com.dalsano.photos.gallery.fragments;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ReloadCallback extends Lambda implements Function1 {
   final AllPhotosFragment fragment;

   ReloadCallback(AllPhotosFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   @Override
   public Object invoke(Object value) {
      this.onReloaded(((Boolean)value).booleanValue());
      return Unit.INSTANCE;
   }

   public final void onReloaded(boolean confirmed) {
      if(confirmed) {
         // The fragment is reset before the activity is told about it.
         this.fragment.resetMedia();
         AllPhotosFragment.getMainActivity(this.fragment).onMediaReset();
      }

   }
}
