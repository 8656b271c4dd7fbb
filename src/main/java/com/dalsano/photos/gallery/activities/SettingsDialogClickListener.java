/*
 * Click listener that constructs the card view style dialog from settings, but only while the app
 * config reports pro enabled; otherwise the click does nothing. No reference to the dialog is
 * kept.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

import com.dalsano.photos.gallery.dialogs.CardViewStyleDialog;
import com.dalsano.photos.gallery.extensions.AppConfig;

final class SettingsDialogClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    SettingsDialogClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        if (AppConfig.getConfig(this.activity).isProEnabled()) {
            new CardViewStyleDialog(this.activity);
        }
    }
}
