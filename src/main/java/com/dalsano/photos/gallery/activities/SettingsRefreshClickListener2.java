/*
 * Click listener that calls SettingsActivity.refreshSettings on the held activity for any click,
 * whichever view was clicked.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

final class SettingsRefreshClickListener2 implements View.OnClickListener {
    final SettingsActivity activity;

    SettingsRefreshClickListener2(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        SettingsActivity.refreshSettings(this.activity);
    }
}
