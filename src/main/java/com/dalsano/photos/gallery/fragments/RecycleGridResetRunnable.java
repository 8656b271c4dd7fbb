/*
 * Posted to the UI thread by RecycleReloadAction. It clears the recycle bin grid, resets the
 * getting-media flag and the shared media list, reloads media and notifies the main activity.
 */
package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.models.ThumbnailItem;
import com.dalsano.photos.gallery.views.MyRecyclerView;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

final class RecycleGridResetRunnable implements Runnable {
   final RecycleReloadAction task;

   RecycleGridResetRunnable(RecycleReloadAction task) {
      this.task = task;
   }

   public final void run() {
      // The fragment is reached through the action's owning SortChangeCallback.
      MyRecyclerView grid = (MyRecyclerView)this.task.owner.recycleBinFragment.getRootView().findViewById(ViewIds.recycle_grid);
      Intrinsics.checkExpressionValueIsNotNull(grid, "view.recycle_grid");
      grid.setAdapter(null);
      this.task.owner.recycleBinFragment.setGettingMedia(false);
      // The list is replaced before refreshMediaStatic runs, so the reload starts from empty.
      RecycleBinFragment.Companion.setMediaList(new ArrayList<ThumbnailItem>());
      RecycleBinFragment.refreshMediaStatic(this.task.owner.recycleBinFragment);
      RecycleBinFragment.getMainActivity(this.task.owner.recycleBinFragment).onContentReloaded();
   }
}
