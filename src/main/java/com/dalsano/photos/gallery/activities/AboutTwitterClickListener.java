/*
 * Click handler on the About screen that opens a fixed external profile page through
 * DialogHelper.openLink, with the held AboutActivity.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

import com.dalsano.photos.gallery.extensions.DialogHelper;

final class AboutTwitterClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutTwitterClickListener(AboutActivity aboutActivity) {
        this.activity = aboutActivity;
    }

    @Override
    public final void onClick(View it) {
        DialogHelper.openLink(this.activity, "https://twitter.com/sample_developer");
    }
}
