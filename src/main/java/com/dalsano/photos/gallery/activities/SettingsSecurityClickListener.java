/*
 * Click listener that opens SecurityActivity with an explicit intent built from the application
 * context, started from the settings activity.
 */
package com.dalsano.photos.gallery.activities;

import android.content.Intent;
import android.view.View;

final class SettingsSecurityClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    SettingsSecurityClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        this.activity.startActivity(new Intent(this.activity.getApplicationContext(), SecurityActivity.class));
    }
}
