/*
 * Click listener that makes the video fragment's player visible, whichever view was clicked.
 */
package com.dalsano.photos.gallery.fragments;

import android.view.View;

final class ToggleOnClickListener implements View.OnClickListener {
   final VideoFragment fragment;

   ToggleOnClickListener(VideoFragment fragment) {
      this.fragment = fragment;
   }

   public final void onClick(View view) {
      VideoFragment.setPlayerVisible(this.fragment, true);
   }
}
