/*
 * Closes the owning confirm dialog from any button it is attached to, whichever button was
 * pressed.
 */
package com.dalsano.photos.gallery.dialogs;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
  final ConfirmDialog owner;

  DismissClickListener(ConfirmDialog owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    owner.dismissDialog();
  }
}
