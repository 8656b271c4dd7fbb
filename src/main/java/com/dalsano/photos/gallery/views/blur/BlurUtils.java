/*
 * Blurs a bitmap with RenderScript's intrinsic Gaussian blur and returns a new bitmap; the input
 * bitmap is only read.
 */
package com.dalsano.photos.gallery.views.blur;

import android.content.Context;
import android.graphics.Bitmap;

import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurUtils {

    public static Bitmap blurBitmap(Context context, Bitmap bitmap, float radius) {
        // Scaling to the bitmap's own width and height yields a same-size copy. The blur reads
        // from this copy.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false);
        // The output bitmap starts as a copy of the input, so it has the same size and config that
        // the output Allocation needs.
        Bitmap resultBitmap = Bitmap.createBitmap(scaledBitmap);
        RenderScript renderScript = RenderScript.create(context);
        Allocation input = Allocation.createFromBitmap(renderScript, scaledBitmap);
        Allocation output = Allocation.createFromBitmap(renderScript, resultBitmap);

        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, input.getElement());
        // ScriptIntrinsicBlur accepts a radius greater than 0 and at most 25; other values make
        // setRadius throw.
        scriptIntrinsicBlur.setRadius(radius);
        scriptIntrinsicBlur.setInput(input);
        scriptIntrinsicBlur.forEach(output);

        output.copyTo(resultBitmap);
        // The script, both Allocations and the RenderScript context are destroyed to release their
        // native resources. This happens only after copyTo has filled resultBitmap.
        scriptIntrinsicBlur.destroy();
        input.destroy();
        output.destroy();
        renderScript.destroy();
        return resultBitmap;
    }
}
