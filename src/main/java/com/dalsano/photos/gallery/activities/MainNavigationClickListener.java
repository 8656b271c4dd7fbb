/*
 * Handles the toolbar navigation button on MainActivity. It finishes the activity in pick or
 * add-media mode, leaves a nested folder view, or otherwise opens the drawer.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

import com.dalsano.photos.gallery.R;

import kotlin.jvm.internal.Intrinsics;

final class MainNavigationClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainNavigationClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * The checks run in order. Pick mode and add-media mode finish the activity even while a
     * nested view is open. Leaving a nested view ends the action mode, restores the app-name title
     * with the menu icon and clears the shared nested flag, so the next tap opens the drawer
     * instead.
     */
    @Override
    public final void onClick(View view) {
        if (this.activity.isPickMode()) {
            this.activity.finish();
        } else if (this.activity.isActionAddMedia()) {
            this.activity.finish();
        } else if (MainActivity.Companion.isNestedView()) {
            this.activity.showDefaultActionMode(false);
            MainActivity mainActivity = this.activity;
            String string = mainActivity.getString(R.string.app_name);
            Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.app_name)");
            mainActivity.setToolbarTitleAndIcon(string, R.drawable.ic_menu);
            MainActivity.Companion.setNestedView(false);
        } else {
            MainActivity.getDrawerResult(this.activity).openDrawer();
        }
    }
}
