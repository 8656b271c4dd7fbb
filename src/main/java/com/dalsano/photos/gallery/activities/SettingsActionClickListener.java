/*
 * Click listener that passes each click to SettingsActivity.performAction for the stored activity;
 * the clicked view is ignored.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

final class SettingsActionClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    SettingsActionClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity.performAction(this.activity);
    }
}
