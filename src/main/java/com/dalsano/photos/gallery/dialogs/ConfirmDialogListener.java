/*
 * Forwards a click on the progress dialog to the owning fragment's listener. The listener is read
 * at click time, and nothing happens when none is set.
 */
package com.dalsano.photos.gallery.dialogs;

import android.content.DialogInterface;

final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final ProgressDialogFragment owner;

    ConfirmDialogListener(final ProgressDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (owner.getListener() != null) {
            ProgressDialogFragment.ProgressDialogListener listener = owner.getListener();
            if (listener != null) {
                listener.onConfirm();
            }
        }

    }
}
