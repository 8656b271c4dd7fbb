/*
 * Turns any dialog button click into a call to confirm on the owning ConfirmDialog, whatever the
 * button and dialog are.
 */
package com.dalsano.photos.gallery.dialogs;

import android.content.DialogInterface;

final class PositiveClickListener implements DialogInterface.OnClickListener {
    final ConfirmDialog owner;

    PositiveClickListener(ConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.owner.confirm();
    }
}
