/*
 * Syncs the vault screen's views with an item list. The empty label shows only for an empty list,
 * the other empty text is always hidden, the grid shows only when the label is gone, and the fast
 * scroller follows the grid's visibility. The fragment's adapter is updated last.
 */
package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.extensions.ViewKt;
import com.dalsano.photos.gallery.views.FastScroller;
import com.dalsano.photos.gallery.views.MyRecyclerView;
import com.dalsano.photos.gallery.views.MyTextView;

import java.util.ArrayList;

final class VaultViewsUpdater implements Runnable {
   final VaultFragment fragment;
   final ArrayList items;

   VaultViewsUpdater(VaultFragment fragment, ArrayList items) {
      this.fragment = fragment;
      this.items = items;
   }

   @Override
   public final void run() {
      MyTextView emptyLabel = (MyTextView)this.fragment.getRootView().findViewById(ViewIds.vault_empty_text_label);
      ViewKt.beVisibleIf(emptyLabel, this.items.isEmpty());
      MyTextView emptyText = (MyTextView)this.fragment.getRootView().findViewById(ViewIds.vault_empty_text);
      ViewKt.beGone(emptyText);
      MyRecyclerView grid = (MyRecyclerView)this.fragment.getRootView().findViewById(ViewIds.vault_grid);
      // Each view is looked up again after the step before it, so each check reads the state just
      // set. For example, an empty list shows the label, which hides the grid and, in turn, the
      // scroller.
      MyTextView currentEmptyLabel = (MyTextView)this.fragment.getRootView().findViewById(ViewIds.vault_empty_text_label);
      ViewKt.beVisibleIf(grid, ViewKt.isGone(currentEmptyLabel));
      FastScroller scroller = (FastScroller)this.fragment.getRootView().findViewById(ViewIds.vault_vertical_fastscroller);
      MyRecyclerView currentGrid = (MyRecyclerView)this.fragment.getRootView().findViewById(ViewIds.vault_grid);
      ViewKt.beVisibleIf(scroller, ViewKt.isVisible(currentGrid));
      VaultFragment.updateAdapterFor(this.fragment);
   }
}
