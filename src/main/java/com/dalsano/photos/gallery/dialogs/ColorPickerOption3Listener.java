/*
 * Click listener that reports a fixed option to the owning ColorPickerDialog2 by passing the
 * integer pair (4, 3) to onOptionSelected.
 */
package com.dalsano.photos.gallery.dialogs;

import android.view.View;

import kotlin.Pair;

final class ColorPickerOption3Listener implements View.OnClickListener {
    final ColorPickerDialog2 dialog;

    ColorPickerOption3Listener(ColorPickerDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        this.dialog.onOptionSelected(new Pair(Integer.valueOf(4), Integer.valueOf(3)));
    }
}
