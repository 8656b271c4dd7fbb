/*
 * Click handler that calls PhotoFragment.updateLayoutFor on its fragment; the container it holds
 * and the clicked view are not read.
 */
package com.dalsano.photos.gallery.fragments;

import android.view.View;
import android.view.ViewGroup;

final class PhotoClickListener2 implements View.OnClickListener {
  final PhotoFragment fragment;
  final ViewGroup container;

  PhotoClickListener2(PhotoFragment fragment, ViewGroup container) {
    this.fragment = fragment;
    this.container = container;
  }
  @Override
  public final void onClick(View view) {
    PhotoFragment.updateLayoutFor(fragment);
  }
}
