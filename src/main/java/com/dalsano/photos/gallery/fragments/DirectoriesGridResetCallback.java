/*
 * On a true result, stops loading, detaches the folders grid adapter, refreshes the folders and
 * tells the main activity that content was reloaded. A false result leaves everything as it is.
 */
package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.views.MyRecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DirectoriesGridResetCallback extends Lambda implements Function1 {
   final FoldersFragment fragment;

   DirectoriesGridResetCallback(FoldersFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   @Override
   public Object invoke(Object value) {
      this.onGridReset(((Boolean)value).booleanValue());
      return Unit.INSTANCE;
   }

   public final void onGridReset(boolean confirmed) {
      if(confirmed) {
         // The stop-loading flag is set before the refresh, so it is already true when
         // refreshFolders runs.
         FoldersFragment.setStopLoading(this.fragment, true);
         MyRecyclerView grid = (MyRecyclerView)this.fragment.getRootView().findViewById(ViewIds.directories_grid);
         Intrinsics.checkExpressionValueIsNotNull(grid, "view.directories_grid");
         grid.setAdapter(null);
         FoldersFragment.refreshFolders(this.fragment);
         FoldersFragment.getMainActivity(this.fragment).onContentReloaded();
      }

   }
}
