/*
 * Hands the directory list held in a shared reference to the folders grid's adapter, but only when
 * that adapter is a DirectoryAdapter.
 */
package com.dalsano.photos.gallery.fragments;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.adapters.DirectoryAdapter;
import com.dalsano.photos.gallery.views.MyRecyclerView;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

final class DirectoriesAdapterRefreshRunnable implements Runnable {
   final FoldersFragment fragment;
   /**
    * The list is read from the ObjectRef when run executes, not when this object is built, so any
    * later assignment to the reference is the one delivered.
    */
   final Ref.ObjectRef directories;

   DirectoriesAdapterRefreshRunnable(FoldersFragment fragment, Ref.ObjectRef directories) {
      this.fragment = fragment;
      this.directories = directories;
   }

   public final void run() {
      MyRecyclerView grid = (MyRecyclerView)this.fragment.getRootView().findViewById(ViewIds.directories_grid);
      Intrinsics.checkExpressionValueIsNotNull(grid, "view.directories_grid");
      RecyclerView.Adapter adapter = grid.getAdapter();
      // Any other adapter type, or no adapter at all, leaves the grid untouched instead of failing
      // the cast.
      if(!(adapter instanceof DirectoryAdapter)) {
         adapter = null;
      }

      DirectoryAdapter directoryAdapter = (DirectoryAdapter)adapter;
      if(directoryAdapter != null) {
         // A null element is passed through as is.
         directoryAdapter.setDirectories((ArrayList)this.directories.element);
      }

   }
}
