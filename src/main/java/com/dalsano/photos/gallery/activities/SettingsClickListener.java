/*
 * Click handler that shows a SettingsOptionDialog for the activity with a no-op completion
 * callback.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

import com.dalsano.photos.gallery.dialogs.SettingsOptionDialog;

final class SettingsClickListener implements View.OnClickListener {

    SettingsClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    private final SettingsActivity activity;

    @Override
    public final void onClick(View view) {
        // No reference to the dialog is kept after it is constructed.
        new SettingsOptionDialog(activity, EmptyCallback.INSTANCE);
    }
}
