/*
 * Click handler that passes each tap to EditActivity.toggleMode for the edit screen it was
 * constructed with.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

final class EditToggleClickListener implements View.OnClickListener {
  final EditActivity activity;

  EditToggleClickListener(final EditActivity editActivity) {
    this.activity = editActivity;
  }

  @Override
  public final void onClick(final View view) {
    EditActivity.toggleMode(this.activity);
  }
}
