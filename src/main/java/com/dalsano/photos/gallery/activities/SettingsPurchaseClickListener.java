/*
 * Click handler that acts only when the config allows color customization. It records the current
 * theme color on the SettingsActivity and opens a ColorPickerDialog starting from that color. The
 * dialog is stored on the activity, and a SettingsColorDialogCallback receives the result.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

import com.dalsano.photos.gallery.dialogs.ColorPickerDialog;
import com.dalsano.photos.gallery.extensions.AppConfig;

final class SettingsPurchaseClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    SettingsPurchaseClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        if (AppConfig.getConfig(this.activity).isColorCustomizable()) {
            SettingsActivity.setCurrentColor(this.activity, AppConfig.getConfig(this.activity).getThemeColor());
            SettingsActivity.setColorPickerDialog(this.activity, new ColorPickerDialog(this.activity, SettingsActivity.getCurrentColor(this.activity), true, false, 0, null, new SettingsColorDialogCallback(this)));
        }
    }
}
