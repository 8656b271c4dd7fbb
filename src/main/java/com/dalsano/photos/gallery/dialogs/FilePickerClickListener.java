/*
 * Dialog button listener that ignores which dialog and button fired it and always asks the
 * FilePickerDialog to confirm its current selection.
 */
package com.dalsano.photos.gallery.dialogs;

import android.content.DialogInterface;

final class FilePickerClickListener implements DialogInterface.OnClickListener {
    final FilePickerDialog dialog;

    FilePickerClickListener(FilePickerDialog filePickerDialog) {
        this.dialog = filePickerDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.dialog.confirmSelection();
    }
}
