// Stand-in for the photo filter of the image-filters library (com.zomato.photofilters, not served
// by Maven; the original also needs a native library). A named chain of colour matrices applied
// to every pixel. processFilter changes a mutable bitmap in place and returns it (an immutable one
// is copied first); a filter without steps returns the bitmap unchanged.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;

public class Filter {
    private final String name;
    private ColorMatrix matrix;

    public Filter(String name) { this.name = name; }

    public String getName() { return name; }

    /** Adds a step after the ones already added. */
    public Filter add(ColorMatrix step) {
        if (matrix == null) matrix = new ColorMatrix(step); else matrix.postConcat(step);
        return this;
    }

    public Bitmap processFilter(Bitmap bitmap) {
        if (matrix == null) return bitmap;
        Bitmap out = bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        int w = out.getWidth(), h = out.getHeight();
        int[] px = new int[w * h];
        out.getPixels(px, 0, w, 0, 0, w, h);
        float[] m = matrix.getArray();
        for (int i = 0; i < px.length; i++) {
            int c = px[i], r = Color.red(c), g = Color.green(c), b = Color.blue(c), a = Color.alpha(c);
            px[i] = Color.argb(a, clamp(m, 0, r, g, b, a), clamp(m, 5, r, g, b, a), clamp(m, 10, r, g, b, a));
        }
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    private static int clamp(float[] m, int row, int r, int g, int b, int a) {
        float v = m[row] * r + m[row + 1] * g + m[row + 2] * b + m[row + 3] * a + m[row + 4];
        return Math.max(0, Math.min(255, Math.round(v)));
    }
}
