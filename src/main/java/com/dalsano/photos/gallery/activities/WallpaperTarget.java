/*
 * Glide target that sets the loaded bitmap as the system wallpaper, reports RESULT_OK on success
 * and then finishes MediaActivity.
 */
package com.dalsano.photos.gallery.activities;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.crashlytics.android.Crashlytics;

import java.io.IOException;

public final class WallpaperTarget extends SimpleTarget<Bitmap> {

    WallpaperTarget(MediaActivity activity) {
        this.activity = activity;
    }

    private final MediaActivity activity;

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        try {
            WallpaperManager instance = WallpaperManager.getInstance(activity.getApplicationContext());
            instance.setBitmap(bitmap);
            // RESULT_OK is set only after setBitmap returns; an IOException skips it and is logged
            // instead.
            activity.setResult(Activity.RESULT_OK);
        } catch (IOException e) {
            Crashlytics.logException(e);
        }
        // The activity finishes whether or not the wallpaper was set.
        activity.finish();
    }
}
