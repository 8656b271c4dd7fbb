/*
 * One-argument callback that takes a string and saves the bitmap of the captured crop result
 * through EditActivity.saveEditedImage, with the final flag true. invoke casts its argument to
 * String and calls saveCropResult. The activity and crop result are fixed at construction.
 */
package com.dalsano.photos.gallery.activities;

import android.graphics.Bitmap;

import com.theartofdev.edmodo.cropper.CropImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CropResultSaver extends Lambda implements Function1 {
    final EditActivity activity;
    final CropImageView.CropResult cropResult;

    CropResultSaver(EditActivity editActivity, CropImageView.CropResult cropResult) {
        super(1);
        this.activity = editActivity;
        this.cropResult = cropResult;
    }

    @Override
    public Object invoke(Object o) {
        saveCropResult((String) o);
        return Unit.INSTANCE;
    }

    public final void saveCropResult(String str) {
        // A null string throws here, so no save is attempted.
        Intrinsics.checkParameterIsNotNull(str, "it");

        EditActivity editActivity = this.activity;
        Bitmap bitmap = this.cropResult.getBitmap();
        // A crop result without a bitmap throws at this check, and saveEditedImage is never
        // called.
        Intrinsics.checkExpressionValueIsNotNull((Object) bitmap, "result.bitmap");
        EditActivity.saveEditedImage(editActivity, bitmap, str, true);
    }
}
