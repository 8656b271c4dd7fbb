/*
 * Resource helpers that read the system status bar height and build a tinted drawable with a
 * chosen alpha.
 */
package com.dalsano.photos.gallery.extensions;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class ResourcesKt {
    public static final int getStatusBarHeight(Resources resources) {
        // getIdentifier returns 0 when the platform has no such dimension, and in that case the
        // height falls back to 0 instead of throwing.
        int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
        return identifier > 0 ? resources.getDimensionPixelSize(identifier) : 0;
    }

    // Default-argument variant: bit 4 of the mask selects the default alpha.
    public static Drawable getColoredDrawableWithColor(Resources resources, int drawableId, int color, int alpha, int defaultsMask, Object marker) {
        if((defaultsMask & 4) != 0) {
            alpha = 255;
        }

        return ResourcesKt.getColoredDrawableWithColor(resources, drawableId, color, alpha);
    }

    public static final Drawable getColoredDrawableWithColor(Resources resources, int drawableId, int color, int alpha) {
        Drawable drawable = resources.getDrawable(drawableId);
        // mutate() gives this drawable its own state, so the tint and alpha do not leak into other
        // drawables loaded from the same resource.
        DrawableTint.tint(drawable.mutate(), color);
        drawable.mutate().setAlpha(alpha);
        return drawable;
    }
}
