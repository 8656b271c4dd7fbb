/*
 * Turns pinch zoom on the media grid into column changes. Zooming in removes a column and zooming
 * out adds one, each through a static MediaActivity helper. After either change, any selection
 * mode on the media adapter is ended. The layout manager's span count gates both gestures.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.adapters.SelectableRecyclerAdapter;
import com.dalsano.photos.gallery.views.MyGridLayoutManager;
import com.dalsano.photos.gallery.views.MyRecyclerView;

public final class GridSpanChangeListener implements MyRecyclerView.MyRecyclerViewScrollState {
    final MediaActivity activity;
    /**
     * Only read for the current span count; the column change itself goes through the activity.
     */
    final MyGridLayoutManager layoutManager;

    GridSpanChangeListener(MediaActivity mediaActivity, MyGridLayoutManager myGridLayoutManager) {
        this.activity = mediaActivity;
        this.layoutManager = myGridLayoutManager;
    }

    @Override
    public void onZoomIn() {
        // Zoom in acts only while layoutManager.getSpanCount() is above 1; otherwise the gesture is ignored.
        if (this.layoutManager.getSpanCount() > 1) {
            MediaActivity.decreaseColumnsFor(this.activity);
            SelectableRecyclerAdapter adapter = MediaActivity.getMediaAdapter(this.activity);
            // getMediaAdapter may return null; the column change still happens, and only ending
            // the action mode is skipped.
            if (adapter != null) {
                adapter.finishActionMode();
            }
        }
    }

    @Override
    public void onZoomOut() {
        // Zoom out acts only while layoutManager.getSpanCount() is below 5; otherwise the gesture is ignored.
        if (this.layoutManager.getSpanCount() < 5) {
            MediaActivity.increaseColumnsFor(this.activity);
            SelectableRecyclerAdapter adapter = MediaActivity.getMediaAdapter(this.activity);
            // Same null guard as in onZoomIn: without an adapter the extra column stays and
            // nothing else is done.
            if (adapter != null) {
                adapter.finishActionMode();
            }
        }
    }
}
