/*
 * Click handler that passes each tap to the edit screen's static saveImage routine, using the
 * activity it was built with.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

final class EditSaveClickListener implements View.OnClickListener {
  final EditActivity activity;

  EditSaveClickListener(final EditActivity editActivity) {
    this.activity = editActivity;
  }

  @Override
  public final void onClick(final View view) {
    EditActivity.saveImage(this.activity);
  }
}
