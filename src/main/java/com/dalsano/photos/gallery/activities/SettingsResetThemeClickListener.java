/*
 * On click, asks for confirmation with the reset-theme warning and OK and Cancel buttons. The
 * answer goes to ThemeResetCallback, which resets only when the user confirms.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.dialogs.ConfirmationDialog;

final class SettingsResetThemeClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    SettingsResetThemeClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View it) {
        new ConfirmationDialog(this.activity, R.string.dialog_reset_theme_warning, R.string.ok, R.string.cancel, new ThemeResetCallback(this));
    }
}
