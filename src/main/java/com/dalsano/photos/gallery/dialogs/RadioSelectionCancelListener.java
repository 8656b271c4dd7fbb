/*
 * Cancel listener for RadioSelectionDialog that runs the dialog's optional cancel callback when
 * the dialog is cancelled; with no callback set, cancelling does nothing here.
 */
package com.dalsano.photos.gallery.dialogs;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class RadioSelectionCancelListener implements DialogInterface.OnCancelListener {
    final RadioSelectionDialog dialog;

    RadioSelectionCancelListener(RadioSelectionDialog radioSelectionDialog) {
        this.dialog = radioSelectionDialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        Function0<Unit> cancelCallback = this.dialog.getCancelCallback();
        if (cancelCallback != null) {
            cancelCallback.invoke();
        }
    }
}
