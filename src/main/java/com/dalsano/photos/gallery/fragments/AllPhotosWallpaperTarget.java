package com.dalsano.photos.gallery.fragments;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.f.a.f_2;
import com.bumptech.glide.f.b.d_2;
import com.crashlytics.android.Crashlytics;

import java.io.IOException;

public final class AllPhotosWallpaperTarget extends f_2<Bitmap> {
    final AllPhotosFragment2 owner;

    AllPhotosWallpaperTarget(AllPhotosFragment2 fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void a(Bitmap resource, d_2<? super Bitmap> transition) {
        kotlin.e.b.j.b(resource, "resource");

        try {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance((Context)AllPhotosFragment2.getMainActivity(this.owner));
            wallpaperManager.setBitmap(resource);
            AllPhotosFragment2.getMainActivity(this.owner).setResult(-1);
        } catch (IOException e) {
            Crashlytics.logException((Throwable)e);
        }

        // The activity finishes whether or not the wallpaper was set.
        AllPhotosFragment2.getMainActivity(this.owner).finish();
    }
}
