/*
 * On a true result, asks the main activity to run a recycle bin task whose action resets and
 * reloads the recycle bin grid on the UI thread. A false result does nothing. The later steps
 * reach the fragment through this callback.
 */
package com.dalsano.photos.gallery.fragments;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SortChangeCallback extends Lambda implements Function1 {
   final RecycleBinFragment recycleBinFragment;

   SortChangeCallback(RecycleBinFragment recycleBinFragment) {
      super(1);
      this.recycleBinFragment = recycleBinFragment;
   }

   @Override
   public Object invoke(Object value) {
      this.onSortChanged(((Boolean)value).booleanValue());
      return Unit.INSTANCE;
   }

   public final void onSortChanged(boolean confirmed) {
      if(confirmed) {
         RecycleBinFragment.getMainActivity(this.recycleBinFragment).runRecycleBinTask(new RecycleReloadAction(this));
      }

   }
}
