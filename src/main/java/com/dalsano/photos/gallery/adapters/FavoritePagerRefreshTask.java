/*
 * Refreshes the action callback of the MediaAdapter behind a FavoriteToggleTask, if one is set.
 * FavoriteToggleTask posts it to the UI thread when the pager shows page index 2.
 */
package com.dalsano.photos.gallery.adapters;

import com.dalsano.photos.gallery.database.ActionCallback;

final class FavoritePagerRefreshTask implements Runnable {
    final FavoriteToggleTask owner;

    FavoritePagerRefreshTask(FavoriteToggleTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ActionCallback actionCallback = owner.host.getActionCallback();
        if (actionCallback != null) {
            actionCallback.refresh();
        }
    }
}
