/*
 * Switches the wallpaper crop between landscape and portrait aspect ratios on each click.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

final class WallpaperToggleListener implements View.OnClickListener {
    final SetWallpaperActivity activity;

    WallpaperToggleListener(SetWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SetWallpaperActivity activity = this.activity;
        // true ^ x is the negation of x. A landscape ratio (true) becomes false, and a portrait
        // ratio (false) becomes true.
        SetWallpaperActivity.changeAspectRatio(activity, true ^ SetWallpaperActivity.isLandscapeRatio(activity));
    }
}
