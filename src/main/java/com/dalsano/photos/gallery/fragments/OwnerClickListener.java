/*
 * Forwards every click to the video fragment's static onOwnerClicked handler; the clicked view
 * itself is ignored.
 */
package com.dalsano.photos.gallery.fragments;

import android.view.View;

final class OwnerClickListener implements View.OnClickListener {
    final VideoFragment fragment;

    OwnerClickListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        VideoFragment.onOwnerClicked(this.fragment);
    }
}
