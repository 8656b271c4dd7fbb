/*
 * One-argument callback that takes a string and saves a crop result's bitmap by calling
 * EditActivity.saveEditedImage with the final flag set to true. invoke casts its argument to
 * String and hands it to saveCropBitmap. The activity and crop result are captured at construction
 * and are read only when the callback fires.
 */
package com.dalsano.photos.gallery.activities;

import android.graphics.Bitmap;

import com.theartofdev.edmodo.cropper.CropImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CropBitmapSaver extends Lambda implements Function1 {
    final EditActivity activity;
    final CropImageView.CropResult cropResult;

    CropBitmapSaver(EditActivity editActivity, CropImageView.CropResult cropResult) {
        super(1);
        this.activity = editActivity;
        this.cropResult = cropResult;
    }

    @Override
    public Object invoke(Object o) {
        saveCropBitmap((String) o);
        return Unit.INSTANCE;
    }

    public final void saveCropBitmap(String str) {
        // A null string fails here, before the bitmap is read or anything is saved.
        Intrinsics.checkParameterIsNotNull(str, "it");

        EditActivity editActivity = this.activity;
        Bitmap bitmap = this.cropResult.getBitmap();
        // The bitmap is taken from the crop result at call time, and a null bitmap throws before
        // the save is reached.
        Intrinsics.checkExpressionValueIsNotNull((Object) bitmap, "result.bitmap");

        EditActivity.saveEditedImage(editActivity, bitmap, str, true);
    }
}
