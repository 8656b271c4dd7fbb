/*
 * Applies a view type chosen for the recycle bin when it differs from the stored one. It saves the
 * value, refreshes the menu, updates the layout, rebuilds the grid adapter and notifies the main
 * activity.
 */
package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.extensions.ConfigProvider;
import com.dalsano.photos.gallery.views.MyRecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RecycleGridSortCallback extends Lambda implements Function1 {
   final RecycleBinFragment fragment;

   RecycleGridSortCallback(RecycleBinFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   @Override
   public Object invoke(Object value) {
      this.onSortOrderSelected(value);
      return Unit.INSTANCE;
   }

   public final void onSortOrderSelected(Object it) {
      Intrinsics.checkParameterIsNotNull(it, "it");
      int viewType = ConfigProvider.getConfig(this.fragment).getViewTypeFoldersRecycle();
      // Choosing the stored value again skips all the work. With a stored 2, choosing 2 does
      // nothing, while choosing 1 saves 1 and rebuilds the grid.
      if(!(it instanceof Integer) || viewType != ((Integer)it).intValue()) {
         ConfigProvider.getConfig(this.fragment).setViewTypeFoldersRecycle(((Integer)it).intValue());
         RecycleBinFragment.getMainActivity(this.fragment).invalidateOptionsMenu();
         // The layout is updated after the new value is saved and before the adapter is rebuilt.
         RecycleBinFragment.updateLayoutFor(this.fragment);
         MyRecyclerView grid = (MyRecyclerView)this.fragment.getRootView().findViewById(ViewIds.recycle_grid);
         Intrinsics.checkExpressionValueIsNotNull(grid, "view.recycle_grid");
         // The old adapter is detached before setupAdapterFor creates the new one.
         grid.setAdapter(null);
         RecycleBinFragment.setupAdapterFor(this.fragment);
         RecycleBinFragment.getMainActivity(this.fragment).onRecycleViewTypeChanged();
      }

   }
}
