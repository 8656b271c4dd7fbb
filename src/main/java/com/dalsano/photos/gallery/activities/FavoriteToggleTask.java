/*
 * Runnable that persists a medium's current favourite flag and mirrors it in the activity. It
 * writes the flag to the favourites table and adds or removes the path in the activity's favourite
 * paths. It then broadcasts the change and rebuilds the options menu.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.models.Medium;

final class FavoriteToggleTask implements Runnable {
    final ViewPagerActivity activity;
    final Medium medium;

    FavoriteToggleTask(ViewPagerActivity activity, Medium medium) {
        this.activity = activity;
        this.medium = medium;
    }

    @Override
    public final void run() {
        AppConfig.getGalleryDB(this.activity).getFavoritesDao().updateFavorite(this.medium.getPath(), this.medium.isFavorite());
        // The same flag that was just written decides whether the path is added or removed.
        if (this.medium.isFavorite()) {
            ViewPagerActivity.getFavoritePaths(this.activity).add(this.medium.getPath());
        } else {
            ViewPagerActivity.getFavoritePaths(this.activity).remove(this.medium.getPath());
        }
        ViewPagerActivity.sendFavoriteChangeBroadcast(activity, this.medium.getPath(), this.medium.isFavorite());
        this.activity.invalidateOptionsMenu();
    }
}
