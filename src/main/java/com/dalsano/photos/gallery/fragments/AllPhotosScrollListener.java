/*
 * Pinch-zoom listener for the all-photos grid: zooming in removes a column and zooming out adds
 * one, each bounded by the grid's current span count. After each actual column change it ends the
 * adapter's selection mode if an adapter exists; when the count is already at its bound the
 * gesture does nothing.
 */
package com.dalsano.photos.gallery.fragments;

import android.content.Context;

import com.dalsano.photos.gallery.adapters.SelectableRecyclerAdapter;
import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.views.MyGridLayoutManager;
import com.dalsano.photos.gallery.views.MyRecyclerView;

public final class AllPhotosScrollListener implements MyRecyclerView.AdapterScrollListener {
    final MyGridLayoutManager layoutManager;
    final AllPhotosFragment fragment;

    AllPhotosScrollListener(AllPhotosFragment fragment, MyGridLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onZoomIn() {
        // One column is the floor: at span 1 a zoom-in is ignored, while at span 3 it calls
        // decreaseColumnCount and ends selection mode.
        if (layoutManager.getSpanCount() > 1) {
            AllPhotosFragment.decreaseColumnCount(fragment);
            SelectableRecyclerAdapter adapter = AllPhotosFragment.getMediaAdapter(fragment);
            if (adapter != null) {
                adapter.finishActionMode();
            }
        }
    }

    @Override
    public void onZoomOut() {
        Context context = fragment.getContext();
        // The fragment must be attached; without a context the orientation cannot be read, so this
        // throws before any column change.
        if (context == null) {
            throw new NullPointerException();
        }
        // column limit: 5 in portrait, 8 in landscape
        if (AppConfig.isPortrait(context)) {
            // Example: portrait at span 4 adds a fifth column, while at span 5 the gesture is
            // ignored and selection mode stays active.
            if ((layoutManager).getSpanCount() < 5) {
                AllPhotosFragment.increaseColumnCount(fragment);
                SelectableRecyclerAdapter adapter = AllPhotosFragment.getMediaAdapter(fragment);
                if (adapter != null) {
                    adapter.finishActionMode();
                }
            }
        } else if (layoutManager.getSpanCount() < 8) {
            AllPhotosFragment.increaseColumnCount(fragment);
            SelectableRecyclerAdapter adapter = AllPhotosFragment.getMediaAdapter(fragment);
            if (adapter != null) {
                adapter.finishActionMode();
            }
        }
    }
}
