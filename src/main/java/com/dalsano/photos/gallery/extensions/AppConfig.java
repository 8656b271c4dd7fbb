package com.dalsano.photos.gallery.extensions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dalsano.photos.gallery.database.GalleryDatabase;
import com.dalsano.photos.gallery.helpers.AppPreferences;

import java.io.File;
import java.util.Set;

/**
 * Static Context helpers. Every settings accessor below returns the one AppPreferences object.
 */
public final class AppConfig {
    private AppConfig() {}

    public static AppPreferences getConfig(Context context) { return AppPreferences.factory.create(context); }
    public static AppPreferences getPrefs(Context context) { return getConfig(context); }
    public static GalleryDatabase getDatabase(Context context) { return GalleryDatabase.getInstance(context); }
    public static GalleryDatabase getGalleryDB(Context context) { return getDatabase(context); }
    public static GalleryDatabase database(Context context) { return getDatabase(context); }
    public static GalleryDatabase galleryDatabase(Context context) { return getDatabase(context); }
    public static GalleryDatabase getAppDatabase(Context context) { return getDatabase(context); }
    public static GalleryDatabase get(Context context) { return getDatabase(context); }
    public static AppPreferences getPreferences(Context context) { return getConfig(context); }
    public static AppPreferences getInstance(Context context) { return getConfig(context); }
    public static AppPreferences config(Context context) { return getConfig(context); }
    public static AppPreferences prefs(Context context) { return getConfig(context); }

    public static Set<String> getHiddenFolders(Context context) { return getConfig(context).getHiddenFolders(); }
    public static Set<String> getIncludedFolders(Context context) { return getConfig(context).getIncludedFolders(); }
    public static int getMediaFilter(Context context) { return getConfig(context).getFilterMedia(); }
    public static boolean isProUnlocked(Context context) { return getConfig(context).isProUnlocked(); }

    public static int getColor(Context context, int colorId) { return ContextCompat.getColor(context, colorId); }
    public static int getColorCompat(Context context, int colorId) { return getColor(context, colorId); }
    public static Drawable getDrawable(Context context, int drawableId) { return ContextCompat.getDrawable(context, drawableId); }
    public static int dpToPx(Context context, int dp) { return (int) (dp * context.getResources().getDisplayMetrics().density); }
    public static boolean isPortrait(Context context) { return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT; }
    public static boolean isLandscape(Context context) { return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE; }
    public static boolean isTablet(Context context) { return context.getResources().getConfiguration().smallestScreenWidthDp >= 600; }
    public static boolean isFullScreenEnabled(Activity activity) { return (activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0; }

    public static LocalBroadcastManager broadcastManager(Context context) { return LocalBroadcastManager.getInstance(context); }
    public static LocalBroadcastManager getBroadcastManager(Context context) { return broadcastManager(context); }
    public static LocalBroadcastManager getLocalBroadcastManager(Context context) { return broadcastManager(context); }

    public static String getInternalStoragePath(Context context) { return Environment.getExternalStorageDirectory().getAbsolutePath(); }
    public static File getRecycleBinPath(Context context) { return new File(context.getFilesDir(), "recycle_bin"); }
    public static String getFolderName(Context context, String path) { return new File(path).getName(); }
    public static String getFolderName(Context context, String path, Set<String> excludedFolders) { return getFolderName(context, path); }
    public static Uri getFileUri(Context context, File file, String applicationId) { return FileProvider.getUriForFile(context, applicationId + ".provider", file); }
    public static String getUriMimeType(Context context, String fileName, Uri uri) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(fileName).toLowerCase());
        return type != null ? type : context.getContentResolver().getType(uri);
    }

    /** Permission ids: 1 read storage, 2 write storage, 3 camera. */
    public static String getPermissionString(Context context, int id) {
        return id == 1 ? Manifest.permission.READ_EXTERNAL_STORAGE : id == 2 ? Manifest.permission.WRITE_EXTERNAL_STORAGE : id == 3 ? Manifest.permission.CAMERA : "";
    }
    public static boolean hasPermission(Context context, int id) { return ContextCompat.checkSelfPermission(context, getPermissionString(context, id)) == PackageManager.PERMISSION_GRANTED; }
}
