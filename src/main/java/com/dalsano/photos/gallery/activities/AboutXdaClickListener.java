/*
 * Click handler that opens a fixed forum-thread address through DialogHelper.openUrl from the
 * AboutActivity passed in the constructor; which view was tapped does not matter.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

import com.dalsano.photos.gallery.extensions.DialogHelper;

final class AboutXdaClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutXdaClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DialogHelper.openUrl(this.activity, "https://forum.xda-developers.com/android/apps-games/app-example-t0000000");
    }
}
