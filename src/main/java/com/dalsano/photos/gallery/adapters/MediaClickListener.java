/*
 * Forwards a click to the media adapter's onMediumClicked with the bound medium. It passes the
 * view stored at construction, not the view handed to onClick.
 */
package com.dalsano.photos.gallery.adapters;

import android.view.View;

import com.dalsano.photos.gallery.models.Medium;

final class MediaClickListener implements View.OnClickListener {
    final MediaAdapter fragment;
    final Medium medium;
    final View view;

    MediaClickListener(MediaAdapter fragment, Medium medium, View view) {
        this.fragment = fragment;
        this.medium = medium;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        fragment.onMediumClicked(medium, this.view);
    }
}
