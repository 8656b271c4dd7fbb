/*
 * Click listener that calls ViewPagerActivity.deleteCurrentMedium for the held activity on any
 * click.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

final class ViewPagerDeleteClickListener implements View.OnClickListener {
    final ViewPagerActivity activity;

    ViewPagerDeleteClickListener(ViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        ViewPagerActivity.deleteCurrentMedium(this.activity);
    }
}
