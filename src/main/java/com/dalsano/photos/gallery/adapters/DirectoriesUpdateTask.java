/*
 * Applies a new list to a MediaAdapter: sets the items, refreshes the empty-state view, redraws,
 * then ends the adapter's update, so the empty state matches the new items before drawing.
 */
package com.dalsano.photos.gallery.adapters;

import java.util.ArrayList;

final class DirectoriesUpdateTask implements Runnable {
    final ArrayList directories;
    final MediaAdapter adapter;

    DirectoriesUpdateTask(MediaAdapter adapter, ArrayList list) {
        this.adapter = adapter;
        this.directories = list;
    }

    @Override
    public final void run() {
        adapter.setItems(this.directories);
        adapter.updateEmptyState();
        adapter.notifyDataSetChanged();
        adapter.finishUpdate();
    }
}
