/*
 * Sets a DeleteFilesTask's cancelled flag through setCancelled(true) whenever its progress dialog
 * reports dismissal.
 */
package com.dalsano.photos.gallery.asynctasks;

import com.dalsano.photos.gallery.dialogs.ProgressDialogFragment;

public final class DeleteDismissListener implements ProgressDialogFragment.ProgressDialogListener {
    final DeleteFilesTask outer;

    DeleteDismissListener(DeleteFilesTask deleteFilesTask) {
        this.outer = deleteFilesTask;
    }

    @Override
    public void onDismiss() {
        outer.setCancelled(true);
    }
}
