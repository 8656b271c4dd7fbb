/*
 * Passes scroll events from MyRecyclerView to an ActionModeAdapter. A one-value scroll resets all
 * cached holders and records the new position. A four-value scroll is forwarded with its second
 * value shifted past the header rows.
 */
package com.dalsano.photos.gallery.adapters;

import android.util.SparseArray;

import com.dalsano.photos.gallery.views.MyRecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ActionModeScrollListener implements MyRecyclerView.ScrollListener {
   final ActionModeAdapter adapter;

   ActionModeScrollListener(ActionModeAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public void onScrolled(int position) {
      SparseArray<ActionModeAdapter.ViewHolder> holders = this.adapter.getViewHolders();
      int size = holders.size();

      // Clears every cached view holder before storing the new position
      for(int index = 0; index < size; ++index) {
         int key = holders.keyAt(index);
         ActionModeAdapter.ViewHolder holder = holders.valueAt(index);
         // Looking the holder up again by key skips null entries, so clearViewHolder only ever
         // receives a real holder.
         if (this.adapter.getViewHolders().get(key) != null) {
            ActionModeAdapter adapter = this.adapter;
            Object cached = adapter.getViewHolders().get(key);
            Intrinsics.checkExpressionValueIsNotNull(cached, "viewHolders[key]");
            adapter.clearViewHolder((ActionModeAdapter.ViewHolder)cached);
         }
      }

      this.adapter.setScrollPosition(position);
   }

   @Override
   public void onScrolled(int first, int second, int third, int fourth) {
      ActionModeAdapter adapter = this.adapter;
      // The second value is reduced by the header count, so 5 with one header becomes 4, which
      // gives the adapter a data position rather than a list position.
      adapter.onScrolled(first, second - adapter.getHeaderCount(), third, fourth);
   }
}
