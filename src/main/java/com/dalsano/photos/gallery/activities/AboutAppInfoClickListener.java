package com.dalsano.photos.gallery.activities;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/**
 * The About screen's app-info button: opens the system's details page of this app.
 */
final class AboutAppInfoClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutAppInfoClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
