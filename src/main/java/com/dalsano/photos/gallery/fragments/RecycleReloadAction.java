/*
 * Handed to the main activity's recycle bin task runner. It posts RecycleGridResetRunnable to the
 * UI thread, so the grid reset runs there whichever thread invokes this action.
 */
package com.dalsano.photos.gallery.fragments;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RecycleReloadAction extends Lambda implements Function0 {
   final SortChangeCallback owner;

   RecycleReloadAction(SortChangeCallback owner) {
      super(0);
      this.owner = owner;
   }

   @Override
   public Object invoke() {
      this.postToUiThread();
      return Unit.INSTANCE;
   }

   public final void postToUiThread() {
      RecycleBinFragment.getMainActivity(this.owner.recycleBinFragment).runOnUiThread(new RecycleGridResetRunnable(this));
   }
}
