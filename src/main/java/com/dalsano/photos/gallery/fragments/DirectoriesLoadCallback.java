/*
 * On a successful refresh, takes the hidden-folders fragment's directory list and detaches the
 * adapter from its directories grid. It then passes the list to
 * HiddenFoldersFragment.gatherDirectories on a new thread through DirectoryCleanupTask. A false
 * result leaves the grid untouched.
 */
package com.dalsano.photos.gallery.fragments;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.views.MyRecyclerView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DirectoriesLoadCallback extends Lambda implements Function1 {
   final HiddenFoldersFragment directoryTasks;

   DirectoriesLoadCallback(HiddenFoldersFragment directoryTasks) {
      super(1);
      this.directoryTasks = directoryTasks;
   }

   @Override
   public Object invoke(Object success) {
      this.onRefresh(((Boolean)success).booleanValue());
      return Unit.INSTANCE;
   }

   public final void onRefresh(boolean success) {
      if ((success)) {
         // The list is fetched before the thread starts, so the background task works on this same
         // list reference.
         final ArrayList directories = HiddenFoldersFragment.getDirectories(this.directoryTasks);
         RecyclerView grid = (MyRecyclerView)this.directoryTasks.getRootView().findViewById(ViewIds.directories_grid);
         grid.setAdapter(null);
         (new Thread(new DirectoryCleanupTask(this, directories))).start();
      }

   }
}
