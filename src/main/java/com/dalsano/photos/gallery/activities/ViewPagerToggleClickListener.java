/*
 * Click handler that calls ViewPagerActivity.toggleVisibility on the captured activity at each
 * tap, whichever view was clicked.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

final class ViewPagerToggleClickListener implements View.OnClickListener {
    final ViewPagerActivity activity;

    ViewPagerToggleClickListener(ViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ViewPagerActivity.toggleVisibility(this.activity);
    }
}
