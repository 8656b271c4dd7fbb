/*
 * Click listener that treats any click as a back press on the held ViewPagerActivity, whichever
 * view was clicked.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

final class BackPressClickListener implements View.OnClickListener {
    final ViewPagerActivity activity;

    BackPressClickListener(ViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.onBackPressed();
    }
}
