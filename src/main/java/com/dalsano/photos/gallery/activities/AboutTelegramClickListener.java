/*
 * Click handler that hands a fixed group-invite address to DialogHelper.openUrl from the
 * AboutActivity given in the constructor; the view argument is ignored.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

import com.dalsano.photos.gallery.extensions.DialogHelper;

final class AboutTelegramClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutTelegramClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DialogHelper.openUrl(this.activity, "https://t.me/joinchat/EXAMPLE_INVITE");
    }
}
