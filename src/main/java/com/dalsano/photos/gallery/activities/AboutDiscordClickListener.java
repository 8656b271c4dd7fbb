/*
 * Click handler that opens a fixed invite address through DialogHelper.openUrl, using the
 * AboutActivity captured at construction as context; the clicked view is not read.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

import com.dalsano.photos.gallery.extensions.DialogHelper;

final class AboutDiscordClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutDiscordClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DialogHelper.openUrl(this.activity, "https://discord.gg/EXAMPLE");
    }
}
