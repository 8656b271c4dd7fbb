/*
 * Click listener that reports a fixed option to the owning ColorPickerDialog2 by passing the
 * integer pair (5, 3) to onOptionSelected.
 */
package com.dalsano.photos.gallery.dialogs;

import android.view.View;

import kotlin.Pair;

final class ColorPickerOption4Listener implements View.OnClickListener {
    final ColorPickerDialog2 dialog;

    ColorPickerOption4Listener(ColorPickerDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        this.dialog.onOptionSelected(new Pair(Integer.valueOf(5), Integer.valueOf(3)));
    }
}
