/*
 * Moves an EditText's cursor to the end of its current text. KeyboardUtils.showSoftKeyboard runs
 * it after layout.
 */
package com.dalsano.photos.gallery.extensions;

import android.widget.EditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MoveCursorToEndAction extends Lambda<Unit> implements Function0<Unit> {
    final EditText editText;

    MoveCursorToEndAction(EditText editText) {
        super(0);
        this.editText = editText;
    }

    @Override
    public Unit invoke() {
        moveCursorToEnd();
        return Unit.INSTANCE;
    }

    public final void moveCursorToEnd() {
        // Passing the text length as a single position collapses the selection to a cursor after
        // the last character.
        editText.setSelection(editText.getText().toString().length());
    }
}
