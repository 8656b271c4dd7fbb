/*
 * Text watcher for the folder name field that hides the folder error label as soon as the text
 * changes, so an error from a previous confirm attempt disappears while the user edits.
 */
package com.dalsano.photos.gallery.dialogs;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.extensions.ViewKt;

import kotlin.jvm.internal.Intrinsics;

public final class FolderNameTextWatcher implements TextWatcher {
    final View view;

    FolderNameTextWatcher(View view) {
        this.view = view;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    /**
     * Runs on every edit, deletions included; the before and after hooks stay empty because hiding
     * the label once per change is enough.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        View view = this.view;
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        TextView folder_error = (TextView) view.findViewById(ViewIds.folder_error);
        Intrinsics.checkExpressionValueIsNotNull(folder_error, "view.folder_error");
        ViewKt.beGone(folder_error);
    }
}
