/*
 * On click, exports the medium at ViewPagerActivity's current path through
 * DialogHelper.exportMedium. The export options come from preferences, read through
 * getExportOptions with both boolean arguments false.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.extensions.DialogHelper;
import com.dalsano.photos.gallery.helpers.AppPreferences;

final class ViewPagerExportClickListener implements View.OnClickListener {
    final ViewPagerActivity activity;

    ViewPagerExportClickListener(ViewPagerActivity viewPagerActivity) {
        this.activity = viewPagerActivity;
    }

    @Override
    public final void onClick(View it) {
        ViewPagerActivity viewPagerActivity = this.activity;
        DialogHelper.exportMedium(viewPagerActivity, ViewPagerActivity.getCurrentPath(viewPagerActivity), AppPreferences.getExportOptions(AppConfig.getPrefs(this.activity), false, false, 3, null));
    }
}
