/*
 * Applies a new directory list to an AlbumsAdapter: sets the items, updates the title, redraws,
 * then ends the adapter's update, in that order.
 */
package com.dalsano.photos.gallery.adapters;

import java.util.ArrayList;

final class DirectoriesRefreshTask implements Runnable {
    final ArrayList directories;
    final AlbumsAdapter adapter;

    DirectoriesRefreshTask(AlbumsAdapter adapter, ArrayList list) {
        this.adapter = adapter;
        this.directories = list;
    }

    @Override
    public final void run() {
        adapter.setItems(this.directories);
        adapter.updateTitle();
        adapter.notifyDataSetChanged();
        adapter.finishUpdate();
    }
}
