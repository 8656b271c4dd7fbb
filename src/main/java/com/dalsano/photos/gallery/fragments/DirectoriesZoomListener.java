/*
 * Pinch-zoom listener for the hidden-folders directory grid: zoom in asks the fragment for fewer
 * columns unless one is shown, zoom out asks for more unless five are shown, and either change
 * ends the adapter's action mode.
 */
package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.adapters.ActionModeAdapter;
import com.dalsano.photos.gallery.views.MyGridLayoutManager;
import com.dalsano.photos.gallery.views.MyRecyclerView;

public final class DirectoriesZoomListener implements MyRecyclerView.AdapterScrollListener {
    final HiddenFoldersFragment owner;
    final MyGridLayoutManager layoutManager;

    DirectoriesZoomListener(HiddenFoldersFragment fragment, MyGridLayoutManager manager) {
        this.owner = fragment;
        this.layoutManager = manager;
    }

    @Override
    public void onZoomIn() {
        if(this.layoutManager.getSpanCount() > 1) {
            HiddenFoldersFragment.decreaseColumns(this.owner);
            ActionModeAdapter adapter = HiddenFoldersFragment.getAdapter(this.owner);
            // When no adapter exists, only the column change happens.
            if(adapter != null) {
                adapter.finishActionMode();
            }
        }

    }

    @Override
    public void onZoomOut() {
        // E.g. at span 5 zoom out is ignored; at span 4 it proceeds.
        if(this.layoutManager.getSpanCount() < 5) {
            HiddenFoldersFragment.increaseColumns(this.owner);
            ActionModeAdapter adapter = HiddenFoldersFragment.getAdapter(this.owner);
            if(adapter != null) {
                adapter.finishActionMode();
            }
        }

    }
}
