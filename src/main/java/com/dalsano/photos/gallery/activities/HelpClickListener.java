/*
 * Click listener for the help screen that calls AppConfig.openWebLink with the activity; the
 * clicked view is ignored.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

import com.dalsano.photos.gallery.extensions.AppConfig;

final class HelpClickListener implements View.OnClickListener {
    final HelpActivity activity;

    HelpClickListener(HelpActivity helpActivity) {
        this.activity = helpActivity;
    }

    @Override
    public final void onClick(View view) {
        AppConfig.openWebLink(this.activity);
    }
}
