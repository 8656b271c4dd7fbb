/*
 * Click listener that hides the video fragment's player view, whichever view was clicked.
 */
package com.dalsano.photos.gallery.fragments;

import android.view.View;

final class ToggleOffClickListener implements View.OnClickListener {
   final VideoFragment fragment;

   ToggleOffClickListener(VideoFragment fragment) {
      this.fragment = fragment;
   }

   public final void onClick(View view) {
      VideoFragment.setPlayerVisible(this.fragment, false);
   }
}
