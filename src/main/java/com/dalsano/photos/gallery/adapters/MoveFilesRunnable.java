/*
 * Runs on a background thread started by StartMoveHandler. It moves files from the handler's
 * source path to the chosen target, then posts FinishCopyRunnable to the UI thread to refresh the
 * UI.
 */
package com.dalsano.photos.gallery.adapters;

import com.dalsano.photos.gallery.extensions.AppConfig;

final class MoveFilesRunnable implements Runnable {
    final StartMoveHandler owner;
    final String path;

    MoveFilesRunnable(StartMoveHandler owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    public final void run() {
        AppConfig.moveFilesTo(owner.dirFragment.getActivity(), owner.path, path);
        owner.dirFragment.getActivity().runOnUiThread(new FinishCopyRunnable(this));
    }
}
