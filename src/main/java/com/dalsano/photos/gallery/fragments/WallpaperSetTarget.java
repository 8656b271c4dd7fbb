package com.dalsano.photos.gallery.fragments;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.f.a.f_2;
import com.bumptech.glide.f.b.d_2;
import com.crashlytics.android.Crashlytics;

import java.io.IOException;

public final class WallpaperSetTarget extends f_2<Bitmap> {
    final RecycleBinFragment activity;

    WallpaperSetTarget(RecycleBinFragment fragment) {
        super();
        this.activity = fragment;
    }

    @Override
    public void a(Bitmap resource, d_2<? super Bitmap> transition) {
        kotlin.e.b.j.b(resource, "resource");

        try {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance((Context)RecycleBinFragment.getMainActivity(this.activity));
            wallpaperManager.setBitmap(resource);
            RecycleBinFragment.getMainActivity(this.activity).setResult(-1);
        } catch (IOException e) {
            Crashlytics.logException((Throwable)e);
        }

        // The activity finishes whether or not the wallpaper was set.
        RecycleBinFragment.getMainActivity(this.activity).finish();
    }
}
