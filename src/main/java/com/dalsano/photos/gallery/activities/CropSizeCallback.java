/*
 * Receives a Point and stores its x and y as EditActivity's crop width and height, then asks the
 * crop view to crop asynchronously. The size is written before the crop request is made, so both
 * values are already in place when the request is issued.
 */
package com.dalsano.photos.gallery.activities;

import android.graphics.Point;

import com.dalsano.photos.gallery.ViewIds;
import com.theartofdev.edmodo.cropper.CropImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CropSizeCallback extends Lambda implements Function1 {
    final EditActivity activity;

    CropSizeCallback(EditActivity editActivity) {
        super(1);
        this.activity = editActivity;
    }

    @Override
    public Object invoke(Object o) {
        applyCropSize((Point) o);
        return Unit.INSTANCE;
    }

    public final void applyCropSize(Point point) {
        // A null point throws before any size is changed.
        Intrinsics.checkParameterIsNotNull(point, "it");
        EditActivity.setCropWidth(this.activity, point.x);
        EditActivity.setCropHeight(this.activity, point.y);
        ((CropImageView) this.activity.findViewCached(ViewIds.crop_image_view)).getCroppedImageAsync();
    }
}
