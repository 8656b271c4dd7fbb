/*
 * Click listener that forwards every click to the held AboutActivity's handleActionClick,
 * whichever view was clicked.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

final class AboutClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        this.activity.handleActionClick();
    }

}
