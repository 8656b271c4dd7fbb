/*
 * Click handler on the About screen that opens a fixed external profile page through
 * DialogHelper.openLink, using the held AboutActivity as context.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

import com.dalsano.photos.gallery.extensions.DialogHelper;

final class AboutFacebookClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutFacebookClickListener(AboutActivity aboutActivity) {
        this.activity = aboutActivity;
    }

    @Override
    public final void onClick(View it) {
        DialogHelper.openLink(this.activity, "https://www.facebook.com/sample_app_page");
    }
}
