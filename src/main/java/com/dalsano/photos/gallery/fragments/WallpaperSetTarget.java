/*
 * Glide bitmap target that sets the loaded image as the device wallpaper via the recycle bin
 * fragment's main activity, then finishes that activity.
 */
package com.dalsano.photos.gallery.fragments;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.crashlytics.android.Crashlytics;

import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;

public final class WallpaperSetTarget extends SimpleTarget<Bitmap> {
    final RecycleBinFragment activity;

    WallpaperSetTarget(RecycleBinFragment fragment) {
        super();
        this.activity = fragment;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        Intrinsics.checkParameterIsNotNull(resource, "resource");

        try {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance((Context)RecycleBinFragment.getMainActivity(this.activity));
            wallpaperManager.setBitmap(resource);
            // The result becomes RESULT_OK only if setBitmap did not throw.
            RecycleBinFragment.getMainActivity(this.activity).setResult(Activity.RESULT_OK);
        } catch (IOException e) {
            // The IOException is logged to Crashlytics and not rethrown, so the flow continues to
            // finish.
            Crashlytics.logException((Throwable)e);
        }

        // The activity closes after both success and failure.
        RecycleBinFragment.getMainActivity(this.activity).finish();
    }
}
