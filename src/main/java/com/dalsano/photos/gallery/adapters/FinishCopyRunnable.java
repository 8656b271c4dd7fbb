/*
 * Runs on the UI thread after MoveFilesRunnable has moved files. It reaches the albums adapter
 * through owner.owner, refreshes the albums, asks the action callback to refresh, and ends action
 * mode.
 */
package com.dalsano.photos.gallery.adapters;

import com.dalsano.photos.gallery.database.ActionCallback;

final class FinishCopyRunnable implements Runnable {
    final MoveFilesRunnable owner;

    FinishCopyRunnable(MoveFilesRunnable moveFilesRunnable) {
        this.owner = moveFilesRunnable;
    }

    @Override
    public final void run() {
        owner.owner.dirFragment.refreshAlbums();
        ActionCallback actionCallback = owner.owner.dirFragment.getActionCallback();
        if (actionCallback != null) {
            actionCallback.refresh();
        }
        owner.owner.dirFragment.finishActionMode();
    }
}
