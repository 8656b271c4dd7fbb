/*
 * Click handler that asks the photo fragment's controls to skip; the container it holds and the
 * clicked view are not read.
 */
package com.dalsano.photos.gallery.fragments;

import android.view.View;
import android.view.ViewGroup;

final class PhotoSkipClickListener implements View.OnClickListener {
  final PhotoFragment fragment;
  final ViewGroup container;

  PhotoSkipClickListener(PhotoFragment fragment, ViewGroup container) {
    this.fragment = fragment;
    this.container = container;
  }
  @Override
  public final void onClick(View view) {
    fragment.getControls().skip();
  }
}
