/*
 * Pinch-zoom listener for the all-photos grid that keeps the column count between 1 and 5 and ends
 * any active selection mode after a change.
 */
package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.adapters.SelectableRecyclerAdapter;
import com.dalsano.photos.gallery.views.MyGridLayoutManager;
import com.dalsano.photos.gallery.views.MyRecyclerView;

public final class AllPhotosZoomListener implements MyRecyclerView.AdapterScrollListener {
    final AllPhotosFragment2 owner;
    final MyGridLayoutManager layoutManager;

    AllPhotosZoomListener(AllPhotosFragment2 fragment, MyGridLayoutManager manager) {
        this.owner = fragment;
        this.layoutManager = manager;
    }

    @Override
    public void onZoomIn() {
        // Zoom in means fewer columns, so nothing happens once the manager shows a single column;
        // at span 2 or more the fragment's decrease runs.
        if(this.layoutManager.getSpanCount() > 1) {
            AllPhotosFragment2.decreaseColumns(this.owner);
            SelectableRecyclerAdapter adapter = AllPhotosFragment2.getAdapter(this.owner);
            // The adapter may not exist yet; then only the column change happens.
            if(adapter != null) {
                adapter.finishActionMode();
            }
        }

    }

    @Override
    public void onZoomOut() {
        // Zoom out adds columns up to five; at span 5 it is ignored, at span 4 it proceeds.
        if(this.layoutManager.getSpanCount() < 5) {
            AllPhotosFragment2.increaseColumns(this.owner);
            SelectableRecyclerAdapter adapter = AllPhotosFragment2.getAdapter(this.owner);
            if(adapter != null) {
                adapter.finishActionMode();
            }
        }

    }
}
