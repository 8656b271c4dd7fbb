/*
 * Any tap on the view it is attached to makes SplashActivity call proceedToMain. The clicked view
 * itself is not used.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

final class SplashClickListener implements View.OnClickListener {
    final SplashActivity activity;

    SplashClickListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SplashActivity.proceedToMain(this.activity);
    }
}
