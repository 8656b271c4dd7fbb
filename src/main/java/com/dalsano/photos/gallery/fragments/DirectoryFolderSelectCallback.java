/*
 * Applies a chosen view type for hidden folders. It stores the value, refreshes the options menu,
 * notifies the main activity, restyles the layout and rebuilds the grid adapter from the
 * fragment's directories.
 */
package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.extensions.ConfigProvider;
import com.dalsano.photos.gallery.views.MyRecyclerView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DirectoryFolderSelectCallback extends Lambda implements Function1 {
   final HiddenFoldersFragment foldersFragment;

   DirectoryFolderSelectCallback(HiddenFoldersFragment foldersFragment) {
      super(1);
      this.foldersFragment = foldersFragment;
   }

   @Override
   public Object invoke(Object value) {
      this.onFolderSelected(value);
      return Unit.INSTANCE;
   }

   public final void onFolderSelected(Object it) {
      // The value must be an Integer. Anything else throws ClassCastException before any setting
      // is saved.
      ConfigProvider.getConfig(this.foldersFragment).setViewTypeFoldersHidden(((Integer)it).intValue());
      HiddenFoldersFragment.getMainActivity(this.foldersFragment).invalidateOptionsMenu();
      HiddenFoldersFragment.getMainActivity(this.foldersFragment).onHiddenViewTypeChanged();
      HiddenFoldersFragment.updateLayoutStyle(this.foldersFragment);
      // The directories are read before the adapter is cleared and then given to updateAdapter, so
      // the grid is rebuilt in the new style with the same list.
      ArrayList directories = HiddenFoldersFragment.getDirectories(this.foldersFragment);
      MyRecyclerView grid = (MyRecyclerView)this.foldersFragment.getRootView().findViewById(ViewIds.directories_grid);
      Intrinsics.checkExpressionValueIsNotNull(grid, "view.directories_grid");
      grid.setAdapter(null);
      HiddenFoldersFragment.updateAdapter(this.foldersFragment, directories);
   }
}
