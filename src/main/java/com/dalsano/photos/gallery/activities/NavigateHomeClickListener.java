package com.dalsano.photos.gallery.activities;

import android.view.View;

/**
 * The album's add-media button: opens the main screen to pick media to add into this album.
 */
final class NavigateHomeClickListener implements View.OnClickListener {
    final MediaActivity activity;

    NavigateHomeClickListener(MediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        MediaActivity.addMediaFor(this.activity);
    }
}
