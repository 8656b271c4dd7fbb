/*
 * Forwards every click on the view it is attached to to the video fragment's onActionClicked,
 * ignoring which view was clicked.
 */
package com.dalsano.photos.gallery.fragments;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
    final VideoFragment fragment;


    ActionClickListener(VideoFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View view) {
        this.fragment.onActionClicked();
    }
}
