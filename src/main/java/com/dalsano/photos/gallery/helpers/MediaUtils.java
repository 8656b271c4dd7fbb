/*
 * Supplies lower-case, dot-prefixed file extension lists for images, raw photos and videos, plus
 * checks of the running Android API level for version-gated code.
 */
package com.dalsano.photos.gallery.helpers;

import android.os.Build;

public final class MediaUtils {

    /**
     * Each call builds a new array, so a caller may change it without affecting later calls.
     */
    public static final String[] getImageExtensions() {
        return new String[]{".jpg", ".png", ".jpeg", ".bmp", ".webp"};
    }

    public static final String[] getRawExtensions() {
        return new String[]{".dng", ".orf", ".nef", ".cr2"};
    }

    public static final byte[] getEncodedBytes() {
        return encodedBytes;
    }


    public static final String[] getVideoExtensions() {
        return new String[]{".mp4", ".mkv", ".webm", ".avi", ".3gp", ".mov", ".m4v", ".3gpp"};
    }

    /**
     * API level 19 is Android 4.4 KitKat; the later checks use 21, 23, 24, 26 and 28 for Lollipop
     * through Pie.
     */
    public static final boolean isKitKatOrLater() {
        return Build.VERSION.SDK_INT >= 19;
    }


    // The same test as a value, for the Kotlin screens that read it as a property.
    public static final boolean isLollipopOrLater = Build.VERSION.SDK_INT >= 21;

    /**
     * Reads SDK_INT on each call, whereas the field of the same name is computed once when the
     * class loads.
     */
    public static final boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= 21;
    }


    public static final boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= 23;
    }


    public static final boolean isNougatOrLater() {
        return Build.VERSION.SDK_INT >= 24;
    }


    public static final boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT >= 26;
    }


    public static final boolean isPieOrLater() {
        return Build.VERSION.SDK_INT >= 28;
    }

    private static final byte[] encodedBytes = {

            0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0,
            0

    };
}
