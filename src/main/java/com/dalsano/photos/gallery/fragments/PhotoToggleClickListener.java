/*
 * Click handler that switches between play and pause through the photo fragment's controls; the
 * container and the clicked view are not read.
 */
package com.dalsano.photos.gallery.fragments;

import android.view.View;
import android.view.ViewGroup;

final class PhotoToggleClickListener implements View.OnClickListener {
  final PhotoFragment fragment;
  final ViewGroup container;

  PhotoToggleClickListener(PhotoFragment fragment, ViewGroup container) {
    this.fragment = fragment;
    this.container = container;
  }
  @Override
  public final void onClick(View view) {
    fragment.getControls().togglePlayPause();
  }
}
