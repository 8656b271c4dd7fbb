/*
 * Click handler that opens an AboutDialog on the held AboutActivity, passing the activity's
 * checkRecycleBin() result and NoOpCallback.INSTANCE as the callback.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

import com.dalsano.photos.gallery.dialogs.AboutDialog;

final class AboutTeamClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutTeamClickListener(AboutActivity aboutActivity) {
        this.activity = aboutActivity;
    }

    @Override
    public final void onClick(View it) {
        new AboutDialog(this.activity, this.activity.checkRecycleBin(), NoOpCallback.INSTANCE);
    }
}
