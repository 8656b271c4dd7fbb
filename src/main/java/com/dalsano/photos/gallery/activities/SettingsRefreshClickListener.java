/*
 * Click listener that reloads SettingsActivity's settings on every click, whichever view was
 * clicked.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

final class SettingsRefreshClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    SettingsRefreshClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity.reloadSettings(this.activity);
    }
}
