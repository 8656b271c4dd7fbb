/*
 * Sets one favorite value on a list of media. For each medium it updates the object, stores the
 * flag, broadcasts the change and posts a per-item UI update. After the loop it posts
 * ActivityRefreshTask, which refreshes pages, ends the host's update and dismisses the progress
 * dialog.
 */
package com.dalsano.photos.gallery.adapters;

import android.content.Intent;

import com.dalsano.photos.gallery.database.MediaDao;
import com.dalsano.photos.gallery.dialogs.ProcessingDialogFragment;
import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.models.Medium;

import java.util.ArrayList;

final class FavoriteUpdateTask implements Runnable {
    final ArrayList media;
    final boolean favorite;
    final MediaDao favoriteStore;
    final ProcessingDialogFragment progressHolder;
    final MediaAdapter host;

    FavoriteUpdateTask(MediaAdapter host, ArrayList list, boolean favorite, MediaDao favoriteStore, ProcessingDialogFragment fragment) {
        this.host = host;
        this.media = list;
        this.favorite = favorite;
        this.favoriteStore = favoriteStore;
        this.progressHolder = fragment;
    }

    @Override
    public final void run() {
        // Unlike FavoriteToggleTask, each medium gets the same value rather than a toggle. An
        // empty list still posts the final refresh, so the dialog is dismissed.
        for (Medium medium : (ArrayList<Medium>) this.media) {
            medium.setFavorite(this.favorite);
            this.favoriteStore.updateFavorite(medium.getPath(), this.favorite);
            // The other screens that list it (the main tabs, an album) hear of the change.
            AppConfig.broadcastManager(this.host.getActivity()).sendBroadcast(new Intent("album_fav_change")
                    .putExtra("album_fav_change_path", medium.getPath()).putExtra("album_fav_change_fav", this.favorite));
            this.host.getActivity().runOnUiThread(new FavoriteNotifyTask(medium, this));
        }
        this.host.getActivity().runOnUiThread(new ActivityRefreshTask(this));
    }
}
