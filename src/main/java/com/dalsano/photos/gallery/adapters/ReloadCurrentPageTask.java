/*
 * Reloads MainActivity's current page. It casts the host activity without checking, which holds
 * because FavoriteToggleTask posts it only after an instanceof MainActivity check.
 */
package com.dalsano.photos.gallery.adapters;

import com.dalsano.photos.gallery.activities.MainActivity;

final class ReloadCurrentPageTask implements Runnable {
    final FavoriteToggleTask owner;

    ReloadCurrentPageTask(FavoriteToggleTask favoriteToggleTask) {
        this.owner = favoriteToggleTask;
    }

    @Override
    public final void run() {
        MainActivity activity = (MainActivity) this.owner.host.getActivity();
        activity.reloadCurrentPage();
    }
}
