/*
 * Click listener that marks the MainActivity as having saved state, then starts DialogHelper's
 * launch action for it.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

import com.dalsano.photos.gallery.extensions.DialogHelper;

final class MainActivityClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainActivityClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        MainActivity.setHasSavedState(activity, true);
        DialogHelper.launchAction(this.activity);
    }
}
