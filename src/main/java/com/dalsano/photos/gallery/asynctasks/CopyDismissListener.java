/*
 * Marks an AddToVaultTask as aborted, through the task's static setAborted accessor, whenever its
 * progress dialog reports dismissal.
 */
package com.dalsano.photos.gallery.asynctasks;

import com.dalsano.photos.gallery.dialogs.ProgressDialogFragment;

public final class CopyDismissListener implements ProgressDialogFragment.ProgressDialogListener {
    final AddToVaultTask outer;

    CopyDismissListener(AddToVaultTask addToVaultTask) {
        this.outer = addToVaultTask;
    }

    @Override
    public void onDismiss() {
        AddToVaultTask.setAborted(outer, true);
    }
}
