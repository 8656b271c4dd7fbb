/*
 * Reacts to pinch zoom on the vault grid. Zooming in calls decrementColumnsFor while the layout
 * has more than one span, and zooming out calls incrementColumnsFor while it has fewer than five.
 * After either change, the media adapter, if present, is told the columns changed.
 */
package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.adapters.SelectableRecyclerAdapter;
import com.dalsano.photos.gallery.views.MyGridLayoutManager;
import com.dalsano.photos.gallery.views.MyRecyclerView;

public final class ScrollListener implements MyRecyclerView.MyRecyclerViewScrollState {
   final VaultFragment fragment;
   final MyGridLayoutManager layoutManager;

   ScrollListener(VaultFragment fragment, MyGridLayoutManager layoutManager) {
      this.fragment = fragment;
      this.layoutManager = layoutManager;
   }

   @Override
   public void onZoomIn() {
      // At one span, zooming in does nothing; at two spans it proceeds.
      if ((this.layoutManager.getSpanCount() > 1)) {
         VaultFragment.decrementColumnsFor(this.fragment);
         SelectableRecyclerAdapter adapter = VaultFragment.getMediaAdapterFor(this.fragment);
         if (adapter != null) {
            adapter.notifyColumnsChanged();
         }
      }

   }

   @Override
   public void onZoomOut() {
      // Upper bound of 5 mirrors the lower bound of 1 in onZoomIn.
      if ((this.layoutManager.getSpanCount() < 5)) {
         VaultFragment.incrementColumnsFor(this.fragment);
         SelectableRecyclerAdapter adapter = VaultFragment.getMediaAdapterFor(this.fragment);
         if (adapter != null) {
            adapter.notifyColumnsChanged();
         }
      }

   }
}
