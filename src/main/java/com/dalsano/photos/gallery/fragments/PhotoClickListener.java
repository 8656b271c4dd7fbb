/*
 * Click handler that calls PhotoFragment.updateLayoutFor on its fragment; neither the stored
 * container nor the clicked view takes part.
 */
package com.dalsano.photos.gallery.fragments;

import android.view.View;
import android.view.ViewGroup;

final class PhotoClickListener implements View.OnClickListener {
  final PhotoFragment fragment;
  final ViewGroup container;

  PhotoClickListener(PhotoFragment fragment, ViewGroup container) {
    this.fragment = fragment;
    this.container = container;
  }
  @Override
  public final void onClick(View view) {
    PhotoFragment.updateLayoutFor(fragment);
  }
}
