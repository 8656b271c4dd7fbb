/*
 * Scroll listener for SelectableRecyclerAdapter with two entry points. A single-position scroll
 * walks every cached view holder, changing its selection visuals according to selection mode, and
 * then reports the new position. A range scroll forwards a header-adjusted range to
 * selectItemRange.
 */
package com.dalsano.photos.gallery.adapters;

import android.util.SparseArray;

import com.dalsano.photos.gallery.views.MyRecyclerView;

public final class ViewHolderScrollListener implements MyRecyclerView.ScrollListener {
    final SelectableRecyclerAdapter adapter;

    ViewHolderScrollListener(SelectableRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onScrolled(int position) {
        SparseArray<SelectableRecyclerAdapter.AdapterViewHolder> viewHolders = adapter.getViewHolders();
        // The size is read once. The SparseArray is walked by index, with keyAt giving each
        // holder's key.
        int size = viewHolders.size();
        for (int index = 0; index < size; index++) {
            int keyAt = viewHolders.keyAt(index);
            // Keys whose holder is null are skipped.
            if (adapter.getViewHolders().get(keyAt) != null) {
                // In selection mode every cached holder gets onItemSelectionRemoved; outside it,
                // every holder gets onItemSelectionAdded.
                if (adapter.isSelectionMode()) {
                    adapter.onItemSelectionRemoved(adapter.getViewHolders().get(keyAt));
                } else {
                    adapter.onItemSelectionAdded(adapter.getViewHolders().get(keyAt));
                }
            }
        }
        // The position is reported only after all holders have been visited.
        adapter.onPositionChanged(position);
    }

    @Override
    public void onScrolled(int from, int to, int min, int max) {
        // The end index and the min/max bounds are shifted by the header count: with one header, to = 10 becomes 9.
        int headerCount = adapter.getHeaderCount();
        // from is passed through without the header shift.
        adapter.selectItemRange(from, to - headerCount, min - headerCount, max - headerCount);
    }
}
