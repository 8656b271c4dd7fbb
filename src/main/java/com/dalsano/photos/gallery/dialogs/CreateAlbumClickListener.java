/*
 * Handles the create-album click: the root path "/" is refused with a toast, and any other current
 * path goes on to createAlbum.
 */
package com.dalsano.photos.gallery.dialogs;

import android.view.View;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.DialogHelper;
import kotlin.jvm.internal.Intrinsics;

final class CreateAlbumClickListener implements View.OnClickListener {
  final AlbumCreateFragment owner;

  CreateAlbumClickListener(AlbumCreateFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(@SuppressWarnings("unused") View view) {
    if (Intrinsics.areEqual((Object) owner.getCurrentPath(), (Object) "/")) {
      DialogHelper.showToast(owner.getActivity(), R.string.album_create_root);
    } else {
      owner.createAlbum();
    }
  }
}
