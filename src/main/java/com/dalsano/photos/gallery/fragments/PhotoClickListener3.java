/*
 * Click handler that runs PhotoFragment.updateLayoutFor for its fragment; the stored container and
 * the clicked view play no part in it.
 */
package com.dalsano.photos.gallery.fragments;

import android.view.View;
import android.view.ViewGroup;

final class PhotoClickListener3 implements View.OnClickListener {
  final PhotoFragment fragment;
  final ViewGroup container;

  PhotoClickListener3(PhotoFragment fragment, ViewGroup container) {
    this.fragment = fragment;
    this.container = container;
  }
  @Override
  public final void onClick(View view) {
    PhotoFragment.updateLayoutFor(fragment);
  }
}
