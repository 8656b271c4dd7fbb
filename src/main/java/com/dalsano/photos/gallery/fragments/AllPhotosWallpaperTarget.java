/*
 * Glide bitmap target that, once the image is loaded, sets it as the device wallpaper through the
 * main activity of the owning fragment, then finishes that activity.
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

public final class AllPhotosWallpaperTarget extends SimpleTarget<Bitmap> {
    final AllPhotosFragment2 owner;

    AllPhotosWallpaperTarget(AllPhotosFragment2 fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        Intrinsics.checkParameterIsNotNull(resource, "resource");

        try {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance((Context)AllPhotosFragment2.getMainActivity(this.owner));
            wallpaperManager.setBitmap(resource);
            // RESULT_OK is set only after setBitmap returns, so a failed write leaves the
            // activity's result unchanged.
            AllPhotosFragment2.getMainActivity(this.owner).setResult(Activity.RESULT_OK);
        } catch (IOException e) {
            Crashlytics.logException((Throwable)e);
        }

        // Runs whether or not the wallpaper was set; an IOException is only logged to Crashlytics
        // and not rethrown.
        AllPhotosFragment2.getMainActivity(this.owner).finish();
    }
}
