/*
 * Pinch-zoom listener for the folders grid. Zooming in lowers the column count down to one, and
 * zooming out raises it up to a cap that depends on orientation. Each actual change is followed by
 * ending selection mode on the action-mode adapter, if there is one.
 */
package com.dalsano.photos.gallery.fragments;

import android.content.Context;

import com.dalsano.photos.gallery.adapters.ActionModeAdapter;
import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.views.MyGridLayoutManager;
import com.dalsano.photos.gallery.views.MyRecyclerView;

/**
 * Changes the folders column count on pinch zoom. After a change it ends the adapter's selection
 * mode.
 */
public final class DirectoriesScrollListener implements MyRecyclerView.AdapterScrollListener {
    final MyGridLayoutManager layoutManager;
    final FoldersFragment owner;

    DirectoriesScrollListener(FoldersFragment owner, MyGridLayoutManager layoutManager) {
        this.owner = owner;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onZoomIn() {
        // Minimum of one column: at span 1 a zoom-in changes nothing and leaves selection mode
        // active.
        if (layoutManager.getSpanCount() > 1) {
            FoldersFragment.decreaseColumns(owner);
            ActionModeAdapter adapter = FoldersFragment.getActionModeAdapter((owner));
            if (adapter != null) {
                adapter.finishActionMode();
            }
        }
    }

    @Override
    public void onZoomOut() {
        Context context = owner.getContext();
        // Requires an attached fragment; a null context throws before any column change.
        if (context == null) {
            throw new NullPointerException();
        }
        // column limit: 5 in portrait, 8 in landscape
        if (AppConfig.isPortrait((context))) {
            if (layoutManager.getSpanCount() < 5) {
                FoldersFragment.increaseColumns(owner);
                ActionModeAdapter adapter = FoldersFragment.getActionModeAdapter((owner));
                if (adapter != null) {
                    adapter.finishActionMode();
                }
            }
        } else {
            // Example: landscape at span 7 adds an eighth column, while at span 8 nothing changes.
            if (layoutManager.getSpanCount() < 8) {
                FoldersFragment.increaseColumns(owner);
                ActionModeAdapter adapter = FoldersFragment.getActionModeAdapter((owner));
                if (adapter != null) {
                    adapter.finishActionMode();
                }
            }
        }
    }
}
