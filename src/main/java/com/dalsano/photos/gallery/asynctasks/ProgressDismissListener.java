/*
 * Progress dialog listener. On dismissal it sets the owning MediaCopyTask's cancelled flag to true
 * through the task's static setter.
 */
package com.dalsano.photos.gallery.asynctasks;

import com.dalsano.photos.gallery.dialogs.ProgressDialogFragment;

public final class ProgressDismissListener implements ProgressDialogFragment.ProgressDialogListener {
    final MediaCopyTask owner;

    ProgressDismissListener(MediaCopyTask owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        MediaCopyTask.setCancelled(owner, true);
    }
}
