/*
 * Applies a new column count to the all-photos grid when it differs from the stored one. It saves
 * the count to the config, refreshes the options menu, rebuilds the layout manager and then the
 * adapter, and finally tells the main activity that the layout changed.
 */
package com.dalsano.photos.gallery.fragments;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.extensions.ConfigProvider;
import com.dalsano.photos.gallery.views.MyRecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ColumnCountListener extends Lambda implements Function1 {
   final AllPhotosFragment fragment;

   ColumnCountListener(AllPhotosFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   @Override
   public Object invoke(Object columnCount) {
      this.onColumnCountChanged(columnCount);
      return Unit.INSTANCE;
   }

   public final void onColumnCountChanged(Object columnCount) {
      int currentCount = ConfigProvider.getConfig(this.fragment).getAllPhotosColumnCount();
      // An Integer equal to the stored count does nothing; for example, stored 3 and picked 3
      // skips every step.
      if ((!(columnCount instanceof Integer)) || (currentCount != ((Integer)columnCount).intValue())) {
         ConfigProvider.getConfig(this.fragment).setAllPhotosColumnCount(((Integer)columnCount).intValue());
         AllPhotosFragment.getMainActivity(this.fragment).invalidateOptionsMenu();
         AllPhotosFragment.updateLayoutManager(this.fragment);
         RecyclerView grid = (MyRecyclerView)this.fragment.getRootLayout().findViewById(ViewIds.allphotos_grid);
         // Clears the current adapter so that setupAdapter starts from an empty grid laid out with
         // the new count.
         grid.setAdapter(null);
         AllPhotosFragment.setupAdapter(this.fragment);
         AllPhotosFragment.getMainActivity(this.fragment).onAllPhotosLayoutChanged();
      }

   }
}
