/*
 * Sets a DeleteFilesTask2's cancelled flag, through its static setCancelled accessor, whenever the
 * attached progress dialog is dismissed.
 */
package com.dalsano.photos.gallery.asynctasks;

import com.dalsano.photos.gallery.dialogs.ProgressDialogFragment;

public final class ScanDismissListener implements ProgressDialogFragment.ProgressDialogListener {
    final DeleteFilesTask2 outer;

    ScanDismissListener(DeleteFilesTask2 deleteFilesTask2) {
        this.outer = deleteFilesTask2;
    }

    @Override
    public void onDismiss() {
        DeleteFilesTask2.setCancelled(outer, true);
    }
}
