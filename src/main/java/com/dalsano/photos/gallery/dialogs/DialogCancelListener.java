/*
 * Dismisses the security dialog when its attached dialog is cancelled, for example by back press
 * or an outside touch.
 */
package com.dalsano.photos.gallery.dialogs;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener {
    final SecurityDialog host;

    DialogCancelListener(final SecurityDialog host) {
        this.host = host;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        host.dismiss();
    }
}
