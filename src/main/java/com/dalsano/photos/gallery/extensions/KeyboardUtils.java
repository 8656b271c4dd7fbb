/*
 * Shows or hides the soft keyboard for an AlertDialog by setting the soft input mode of the
 * dialog's window. Showing also moves the EditText cursor to the end once a layout pass runs.
 */
package com.dalsano.photos.gallery.extensions;

import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

public final class KeyboardUtils {
    public static final void hideKeyboard(androidx.appcompat.app.AlertDialog owner) {
        Window window = owner.getWindow();
        // A dialog with no window throws NullPointerException here instead of reaching
        // setSoftInputMode.
        if (window == null) {
            Intrinsics.throwNpe();
        }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public static final void showSoftKeyboard(androidx.appcompat.app.AlertDialog owner, EditText editText) {
        Window window = owner.getWindow();
        if (window == null) {
            Intrinsics.throwNpe();
        }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // The cursor move is registered through onGlobalLayout rather than run immediately.
        ViewKt.onGlobalLayout(editText, new MoveCursorToEndAction(editText));
    }
}
