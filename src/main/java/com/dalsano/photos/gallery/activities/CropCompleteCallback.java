/*
 * Receives a crop mode as an Integer, stores it on the wallpaper activity, and then starts an
 * asynchronous crop of the image in the crop view.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.ViewIds;
import com.theartofdev.edmodo.cropper.CropImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CropCompleteCallback extends Lambda implements Function1 {
    final SetWallpaperActivity activity;

    CropCompleteCallback(SetWallpaperActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o) {
        this.onCropped(o);
        return Unit.INSTANCE;
    }

    public final void onCropped(Object it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // The mode is applied before getCroppedImageAsync below. That call's result arrives later
        // through the crop view's completion listener, not as a return value. A non-Integer
        // argument throws ClassCastException here.
        SetWallpaperActivity.applyCropMode(this.activity, ((Integer) it).intValue());
        ((CropImageView) this.activity.findViewCached(ViewIds.crop_image_view)).getCroppedImageAsync();
    }
}
