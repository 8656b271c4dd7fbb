/*
 * Click listener that reports a fixed option to the owning ColorPickerDialog2 by passing the
 * integer pair (3, 2) to onOptionSelected.
 */
package com.dalsano.photos.gallery.dialogs;

import android.view.View;

import kotlin.Pair;

final class ColorPickerOption2Listener implements View.OnClickListener {
    final ColorPickerDialog2 dialog;

    ColorPickerOption2Listener(ColorPickerDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        this.dialog.onOptionSelected(new Pair(Integer.valueOf(3), Integer.valueOf(2)));
    }
}
