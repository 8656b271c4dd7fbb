/*
 * Click handler that asks the video fragment's controls to skip; the clicked view is not read.
 */
package com.dalsano.photos.gallery.fragments;

import android.view.View;

final class VideoSkipClickListener implements View.OnClickListener {
  final VideoFragment fragment;

  VideoSkipClickListener(VideoFragment fragment) {
    this.fragment = fragment;
  }
  @Override
  public final void onClick(View view) {
    fragment.getControls().skip();
  }
}
