package com.dalsano.photos.gallery.extensions;

import android.content.Context;

import com.dalsano.photos.gallery.helpers.AppPreferences;

/**
 * Settings for the background tasks, which hold an activity.
 */
public final class AppServices {
    private AppServices() {}

    public static AppPreferences getPreferences(Context context) { return AppConfig.getConfig(context); }
    /** The folder that is never hidden (AppPreferences.protectedFolderPath). */
    public static com.dalsano.photos.gallery.database.GalleryDatabase getDatabase(Context context) { return AppConfig.getDatabase(context); }
    public static String getReservedFolderPath(Context context) { return getPreferences(context).protectedFolderPath(); }
}
