/*
 * Kotlin no-argument function object that finishes wiring the create-folder dialog. Invoking it
 * opens the soft keyboard on the folder name field. It then replaces the positive button's click
 * handler with a CreateFolderClickListener, which reads this object's dialog, owner and view.
 */
package com.dalsano.photos.gallery.dialogs;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.extensions.KeyboardUtils;
import com.dalsano.photos.gallery.views.MyEditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FolderDialogSetup extends Lambda implements Function0 {
    final AlertDialog dialog;
    final CreateFolderDialog owner;
    final View view;

    FolderDialogSetup(AlertDialog dialog, CreateFolderDialog owner, View view) {
        super(0);
        this.dialog = dialog;
        this.owner = owner;
        this.view = view;
    }

    @Override
    public Object invoke() {
        setupDialog();
        return Unit.INSTANCE;
    }

    public final void setupDialog() {
        AlertDialog dialog = this.dialog;
        View view = this.view;
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        MyEditText folderName = (MyEditText) view.findViewById(ViewIds.folder_name);
        Intrinsics.checkExpressionValueIsNotNull(folderName, "view.folder_name");
        KeyboardUtils.showSoftKeyboard(dialog, folderName);
        // -1 is DialogInterface.BUTTON_POSITIVE, and getButton returns it only after the dialog is
        // shown. A listener set directly on the button bypasses the automatic dismiss, so the
        // dialog stays open while errors are displayed.
        this.dialog.getButton(-1).setOnClickListener(new CreateFolderClickListener(this));
    }
}
