/*
 * Runs the filter dialog's applyFilter on a click of the attached dialog. The pressed button is
 * not checked.
 */
package com.dalsano.photos.gallery.dialogs;

import android.content.DialogInterface;

final class DialogClickListener implements DialogInterface.OnClickListener {
    final FilterDialog owner;

    DialogClickListener(final FilterDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.applyFilter();
    }
}
