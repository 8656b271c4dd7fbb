/*
 * Click handler that switches play and pause through the video fragment's controls; the clicked
 * view is not read.
 */
package com.dalsano.photos.gallery.fragments;

import android.view.View;

final class VideoPlayClickListener implements View.OnClickListener {
  final VideoFragment fragment;

  VideoPlayClickListener(VideoFragment fragment) {
    this.fragment = fragment;
  }
  @Override
  public final void onClick(View view) {
    fragment.getControls().togglePlayPause();
  }
}
