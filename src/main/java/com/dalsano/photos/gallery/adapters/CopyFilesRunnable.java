/*
 * Runs on a background thread started by StartCopyHandler. It copies from the handler's source
 * path to the chosen target path, then posts RefreshAfterOperationRunnable to the UI thread.
 */
package com.dalsano.photos.gallery.adapters;

import com.dalsano.photos.gallery.extensions.AppConfig;

final class CopyFilesRunnable implements Runnable {
    final StartCopyHandler owner;
    final String path;

    CopyFilesRunnable(StartCopyHandler owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    public final void run() {
        AppConfig.copyFilesTo(owner.fragment.getActivity(), owner.path, path);
        owner.fragment.getActivity().runOnUiThread(new RefreshAfterOperationRunnable(this));
    }
}
