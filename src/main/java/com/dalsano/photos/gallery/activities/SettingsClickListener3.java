/*
 * Click handler on SettingsActivity that opens the password prompt only when AppConfig reports
 * password protection is on; otherwise the tap has no effect.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

import com.dalsano.photos.gallery.extensions.AppConfig;

final class SettingsClickListener3 implements View.OnClickListener {
    final SettingsActivity activity;

    SettingsClickListener3(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        if (AppConfig.getConfig(this.activity).isPasswordProtected()) {
            SettingsActivity.openPasswordPrompt(this.activity);
        }
    }
}
