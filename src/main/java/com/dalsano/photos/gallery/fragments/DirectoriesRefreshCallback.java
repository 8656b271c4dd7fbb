/*
 * On a true result, takes the folders fragment's current directories and detaches the grid adapter
 * on the calling thread. It then processes the list on a new background thread. A false result
 * does nothing.
 */
package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.views.MyRecyclerView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DirectoriesRefreshCallback extends Lambda implements Function1 {
   final FoldersFragment directoriesFragment;

   DirectoriesRefreshCallback(FoldersFragment directoriesFragment) {
      super(1);
      this.directoriesFragment = directoriesFragment;
   }

   @Override
   public Object invoke(Object value) {
      this.onDirectoriesLoadStarted(((Boolean)value).booleanValue());
      return Unit.INSTANCE;
   }

   public final void onDirectoriesLoadStarted(boolean confirmed) {
      if(confirmed) {
         // The list reference is taken before the thread starts, so the background work uses this
         // list and not one assigned to the fragment later.
         ArrayList directories = FoldersFragment.getCurrentDirectories(this.directoriesFragment);
         MyRecyclerView grid = (MyRecyclerView)this.directoriesFragment.getRootView().findViewById(ViewIds.directories_grid);
         Intrinsics.checkExpressionValueIsNotNull(grid, "view.directories_grid");
         // View work stays on the calling thread. Only processFetchedDirectories runs off it.
         grid.setAdapter(null);
         (new Thread(new DirectoriesListUpdateRunnable(this, directories))).start();
      }

   }
}
