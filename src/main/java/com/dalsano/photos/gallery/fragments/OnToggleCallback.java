/*
 * Confirmation callback that, on true, tells the main activity that all photos were confirmed. On
 * false it does nothing.
 */
package com.dalsano.photos.gallery.fragments;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class OnToggleCallback extends Lambda implements Function1 {
   final AllPhotosFragment fragment;

   OnToggleCallback(AllPhotosFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   @Override
   public Object invoke(Object value) {
      this.onToggle(((Boolean)value).booleanValue());
      return Unit.INSTANCE;
   }

   public final void onToggle(boolean confirmed) {
      if(confirmed) {
         // Only the activity is notified. The fragment's own state is left unchanged.
         AllPhotosFragment.getMainActivity(this.fragment).onAllPhotosConfirmed();
      }

   }
}
