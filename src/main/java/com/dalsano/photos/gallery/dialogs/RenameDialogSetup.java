/*
 * Runs as the setup step passed to DialogHelper.showDialogWithView: it opens the soft keyboard on
 * the name field and replaces the OK button's click handling with RenameConfirmListener.
 */
package com.dalsano.photos.gallery.dialogs;

import android.view.View;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.extensions.KeyboardUtils;
import com.dalsano.photos.gallery.views.MyEditText;

final class RenameDialogSetup extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
  final androidx.appcompat.app.AlertDialog dialog;
  final RenameDialog owner;
  final View view;

  RenameDialogSetup(androidx.appcompat.app.AlertDialog dialog, RenameDialog owner, View view) {
    super(0);
    this.dialog = dialog;
    this.owner = owner;
    this.view = view;
  }

  @Override
  public Object invoke() {
    setupButtons();
    return kotlin.Unit.INSTANCE;
  }

  public final void setupButtons() {
    androidx.appcompat.app.AlertDialog alertDialog = this.dialog;
    MyEditText editText = (MyEditText) view.findViewById(ViewIds.rename_item_name);
    KeyboardUtils.showSoftKeyboard(alertDialog, editText);
    // -1 is DialogInterface.BUTTON_POSITIVE; getButton returns null until the dialog is shown, so
    // this must run after showing, and setting the listener on the button view skips the dialog's
    // automatic dismiss.
    this.dialog.getButton(-1).setOnClickListener(new RenameConfirmListener(this));
  }
}
