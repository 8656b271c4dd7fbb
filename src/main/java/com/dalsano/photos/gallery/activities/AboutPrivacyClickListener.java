/*
 * Click handler that passes a fixed privacy-policy web address to DialogHelper.openUrl with the
 * stored AboutActivity as context, whichever view was tapped.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

import com.dalsano.photos.gallery.extensions.DialogHelper;

final class AboutPrivacyClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutPrivacyClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DialogHelper.openUrl(this.activity, "https://app.example/privacy-policy/");
    }
}
