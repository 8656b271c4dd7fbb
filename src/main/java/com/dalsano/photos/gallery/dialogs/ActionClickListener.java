/*
 * Forwards a click on any dialog button it is attached to to the owning fragment's handleAction,
 * whichever button was pressed.
 */
package com.dalsano.photos.gallery.dialogs;

import android.content.DialogInterface;

final class ActionClickListener implements DialogInterface.OnClickListener {
  final DirectoryListFragment owner;

  ActionClickListener(DirectoryListFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    owner.handleAction();
  }
}
