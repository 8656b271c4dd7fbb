/*
 * Forwards a view click to the album fragment's handleAlbumAction; the clicked view itself is not
 * used.
 */
package com.dalsano.photos.gallery.dialogs;

import android.view.View;

final class AlbumActionClickListener implements View.OnClickListener {
  final AlbumCreateFragment owner;

  AlbumActionClickListener(AlbumCreateFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(@SuppressWarnings("unused") View view) {
    owner.handleAlbumAction();
  }
}
