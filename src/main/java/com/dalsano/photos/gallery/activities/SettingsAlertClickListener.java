/*
 * Click handler that opens a pro feature in SettingsActivity only when the config's
 * ensureProUnlocked returns true; otherwise the click does nothing here.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

import com.dalsano.photos.gallery.extensions.AppConfig;

final class SettingsAlertClickListener implements View.OnClickListener {

    SettingsAlertClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    private final SettingsActivity activity;

    @Override
    public final void onClick(View view) {
        if (AppConfig.getConfig(activity).ensureProUnlocked()) {
            SettingsActivity.openProFeature(activity);
        }
    }
}
