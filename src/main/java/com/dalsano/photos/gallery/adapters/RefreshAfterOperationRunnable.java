/*
 * Runs on the UI thread after CopyFilesRunnable finishes copying, reaching the media adapter
 * through owner.owner. It refreshes media state, asks the action callback to refresh, refreshes
 * the MainActivity pages when hosted there, and ends action mode.
 */
package com.dalsano.photos.gallery.adapters;

import com.dalsano.photos.gallery.activities.MainActivity;
import com.dalsano.photos.gallery.database.ActionCallback;

final class RefreshAfterOperationRunnable implements Runnable {
    final CopyFilesRunnable owner;

    RefreshAfterOperationRunnable(CopyFilesRunnable copyFilesRunnable) {
        this.owner = copyFilesRunnable;
    }

    @Override
    public final void run() {
        owner.owner.fragment.refreshMediaState();
        ActionCallback actionCallback = owner.owner.fragment.getActionCallback();
        if (actionCallback != null) {
            actionCallback.refresh();
        }
        // Page refreshing applies only when the host is MainActivity; other hosts skip straight to
        // ending action mode.
        if (owner.owner.fragment.getActivity() instanceof MainActivity) {
            ((MainActivity) owner.owner.fragment.getActivity()).refreshPagesFor(true);
        }
        owner.owner.fragment.finishActionMode();
    }
}
