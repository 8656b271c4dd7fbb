/*
 * Dismisses the security dialog on a click of the attached dialog. The pressed button is not
 * checked.
 */
package com.dalsano.photos.gallery.dialogs;

import android.content.DialogInterface;

final class DialogConfirmListener implements DialogInterface.OnClickListener {
    final SecurityDialog host;

    DialogConfirmListener(final SecurityDialog host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        host.dismiss();
    }
}
