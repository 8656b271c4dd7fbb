/*
 * Click listener that, on the first click ever, records that the albums visibility dialog has been
 * shown and opens a message dialog. Later clicks open the ExcludedFolders screen. The shown flag
 * is saved before the dialog appears, so the dialog counts as shown however it is closed. The next
 * step after the dialog is left to AlbumsVisibilityDialogCallback.
 */
package com.dalsano.photos.gallery.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.dialogs.MessageDialog;
import com.dalsano.photos.gallery.extensions.AppConfig;

final class SettingsVisibilityClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    SettingsVisibilityClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        if (!AppConfig.getConfig(this.activity).getAlbumsVisibilityDialogShown()) {
            AppConfig.getConfig(this.activity).setAlbumsVisibilityDialogShown(true);
            new MessageDialog(this.activity, R.string.albums_visibility_dialog, 0, R.string.ok, new AlbumsVisibilityDialogCallback(this));
            // Returning here keeps the first click from also opening ExcludedFolders.
            return;
        }
        Activity activity = this.activity;
        // The intent targets ExcludedFolders using the application context, and the activity
        // starts it.
        activity.startActivity(new Intent(activity.getApplicationContext(), ExcludedFolders.class));
    }
}
