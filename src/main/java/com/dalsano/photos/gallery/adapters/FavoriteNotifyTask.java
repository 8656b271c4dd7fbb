/*
 * Tells the MediaAdapter of a FavoriteUpdateTask to update the item at the medium's path with that
 * task's favorite flag; it is posted to the UI thread once per medium.
 */
package com.dalsano.photos.gallery.adapters;

import com.dalsano.photos.gallery.models.Medium;

final class FavoriteNotifyTask implements Runnable {
    final Medium medium;
    final FavoriteUpdateTask task;

    FavoriteNotifyTask(Medium medium, FavoriteUpdateTask task) {
        this.medium = medium;
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.host.updateFavoriteItem(this.medium.getPath(), this.task.favorite);
    }
}
