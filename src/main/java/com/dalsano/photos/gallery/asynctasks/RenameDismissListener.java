/*
 * Flags a CopyMoveTask2 as cancelled, through its static setCancelled accessor, once its progress
 * dialog is dismissed.
 */
package com.dalsano.photos.gallery.asynctasks;

import com.dalsano.photos.gallery.dialogs.ProgressDialogFragment;

public final class RenameDismissListener implements ProgressDialogFragment.ProgressDialogListener {
    final CopyMoveTask2 outer;

    RenameDismissListener(CopyMoveTask2 copyMoveTask2) {
        this.outer = copyMoveTask2;
    }

    @Override
    public void onDismiss() {
        CopyMoveTask2.setCancelled(outer, true);
    }
}
