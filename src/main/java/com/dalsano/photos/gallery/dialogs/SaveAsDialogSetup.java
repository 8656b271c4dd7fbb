/*
 * Zero-argument Kotlin action that finishes wiring a save-as AlertDialog. It opens the soft
 * keyboard on the name field and gives the positive button a SaveAsConfirmListener.
 */
package com.dalsano.photos.gallery.dialogs;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.extensions.KeyboardUtils;
import com.dalsano.photos.gallery.views.MyEditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

final class SaveAsDialogSetup extends Lambda implements Function0 {
    final AlertDialog dialog;
    final SaveAsParent parent;
    final View view;
    /**
     * Shared Kotlin object reference that holds the target directory; SaveAsConfirmListener reads
     * it at click time.
     */
    final Ref.ObjectRef pathHolder;

    SaveAsDialogSetup(final AlertDialog dialog, final SaveAsParent parent, final View view, final Ref.ObjectRef pathHolder) {
        super(0);
        this.dialog = dialog;
        this.parent = parent;
        this.view = view;
        this.pathHolder = pathHolder;
    }

    @Override
    public Object invoke() {
        this.setup();
        return Unit.INSTANCE;
    }

    public final void setup() {
        KeyboardUtils.showSoftKeyboard(this.dialog, (MyEditText) this.view.findViewById(ViewIds.save_as_name));
        // Setting the listener on the button itself bypasses AlertDialog's automatic dismissal, so
        // the dialog closes only when the checks pass. getButton returns the button only after the
        // dialog is shown.
        this.dialog.getButton(-1).setOnClickListener(new SaveAsConfirmListener(this));
    }
}
