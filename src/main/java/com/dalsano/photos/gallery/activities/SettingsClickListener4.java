/*
 * Forwards a click to SettingsActivity.handleSettingClick. The clicked view is ignored.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

final class SettingsClickListener4 implements View.OnClickListener {
    final SettingsActivity activity;

    SettingsClickListener4(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        this.activity.handleSettingClick();
    }
}
