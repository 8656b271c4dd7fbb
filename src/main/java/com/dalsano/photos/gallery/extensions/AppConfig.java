/*
 * Static helpers that let Java callers reach settings, the database, theme colours, screen facts,
 * permissions, file paths, thumbnails and folder lists from a Context. Many methods are plain
 * aliases that funnel into a few real ones (getConfig, getDatabase, broadcastManager,
 * updateTextColors, getSortedDirectories, getFolderLocation), so a change to one of those reaches
 * every alias. The rest mostly delegate to AppPreferences, GalleryDatabase, Glide and the Kotlin
 * extension files, and they fetch settings through getConfig on each call. fetchDirectories is the
 * only method here that starts a thread itself.
 */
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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.webkit.MimeTypeMap;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import com.dalsano.photos.gallery.database.DirectoryDao;
import com.dalsano.photos.gallery.database.GalleryDatabase;
import com.dalsano.photos.gallery.helpers.AppPreferences;
import com.dalsano.photos.gallery.helpers.MediaScanner;
import com.dalsano.photos.gallery.models.Directory;
import com.dalsano.photos.gallery.models.ThumbnailItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Static Context helpers. Every settings accessor below returns the one AppPreferences object.
 */
public final class AppConfig {
    /**
     * No instances can be made; every member is static.
     */
    private AppConfig() {}

    /**
     * AppPreferences.factory.create runs on every access through this method and all its aliases.
     */
    public static AppPreferences getConfig(Context context) { return AppPreferences.factory.create(context); }
    public static AppPreferences getPrefs(Context context) { return getConfig(context); }
    /**
     * The five database aliases that follow all resolve to GalleryDatabase.getInstance through
     * this method.
     */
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

    /**
     * These read through getConfig on every call; no copy is kept here.
     */
    public static Set<String> getHiddenFolders(Context context) { return getConfig(context).getHiddenFolders(); }
    public static Set<String> getIncludedFolders(Context context) { return getConfig(context).getIncludedFolders(); }
    public static int getMediaFilter(Context context) { return getConfig(context).getFilterMedia(); }
    public static boolean isProUnlocked(Context context) { return getConfig(context).isProUnlocked(); }

    public static int getColor(Context context, int colorId) { return ContextCompat.getColor(context, colorId); }
    public static int getColorCompat(Context context, int colorId) { return getColor(context, colorId); }
    public static Drawable getDrawable(Context context, int drawableId) { return ContextCompat.getDrawable(context, drawableId); }
    /**
     * The product is truncated, not rounded: 10 dp at density 2.625 is 26.25 and returns 26.
     */
    public static int dpToPx(Context context, int dp) { return (int) (dp * context.getResources().getDisplayMetrics().density); }
    /**
     * A square or undefined orientation makes both isPortrait and isLandscape false.
     */
    public static boolean isPortrait(Context context) { return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT; }
    public static boolean isLandscape(Context context) { return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE; }
    /**
     * A tablet here means a smallest width of at least 600 dp, which does not change with
     * rotation.
     */
    public static boolean isTablet(Context context) { return context.getResources().getConfiguration().smallestScreenWidthDp >= 600; }
    /**
     * True only while the decor view carries SYSTEM_UI_FLAG_FULLSCREEN.
     */
    public static boolean isFullScreenEnabled(Activity activity) { return (activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0; }

    /**
     * All three broadcast manager methods return LocalBroadcastManager.getInstance for this
     * context.
     */
    public static LocalBroadcastManager broadcastManager(Context context) { return LocalBroadcastManager.getInstance(context); }
    public static LocalBroadcastManager getBroadcastManager(Context context) { return broadcastManager(context); }
    public static LocalBroadcastManager getLocalBroadcastManager(Context context) { return broadcastManager(context); }

    /**
     * The context is unused; this returns the primary external storage root.
     */
    public static String getInternalStoragePath(Context context) { return Environment.getExternalStorageDirectory().getAbsolutePath(); }
    /**
     * Only builds the File inside the app's private files folder and creates nothing.
     * RecycleBinDisableTask deletes this folder recursively.
     */
    public static File getRecycleBinPath(Context context) { return new File(context.getFilesDir(), "recycle_bin"); }
    public static String getFolderName(Context context, String path) { return new File(path).getName(); }
    /**
     * excludedFolders is ignored; the result is the last path segment, as in the method above.
     */
    public static String getFolderName(Context context, String path, Set<String> excludedFolders) { return getFolderName(context, path); }
    /**
     * The authority is applicationId plus ".provider". FileProvider throws
     * IllegalArgumentException for a file outside its configured paths.
     */
    public static Uri getFileUri(Context context, File file, String applicationId) { return FileProvider.getUriForFile(context, applicationId + ".provider", file); }
    public static String getUriMimeType(Context context, String fileName, Uri uri) {
        // The extension lookup comes first and is lower-cased, so "IMG.JPG" gives image/jpeg. Only
        // an unknown extension makes the ContentResolver look up uri.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(fileName).toLowerCase());
        return type != null ? type : context.getContentResolver().getType(uri);
    }

    /** Permission ids: 1 read storage, 2 write storage, 3 camera. */
    public static String getPermissionString(Context context, int id) {
        // Any other id gives an empty string.
        return id == 1 ? Manifest.permission.READ_EXTERNAL_STORAGE : id == 2 ? Manifest.permission.WRITE_EXTERNAL_STORAGE : id == 3 ? Manifest.permission.CAMERA : "";
    }
    /**
     * The id is first mapped through getPermissionString, then the check is compared against
     * PERMISSION_GRANTED.
     */
    public static boolean hasPermission(Context context, int id) { return ContextCompat.checkSelfPermission(context, getPermissionString(context, id)) == PackageManager.PERMISSION_GRANTED; }

    /**
     * Masks out the size bits, so both LARGE and XLARGE screens count.
     */
    public static boolean isLargeScreen(Context context) { return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE; }
    /**
     * Uses the current width, so the answer can change when the device rotates.
     */
    public static boolean isNarrowScreen(Context context) { return context.getResources().getConfiguration().screenWidthDp < 400; }
    public static boolean shouldShowAlways(Context context) { return isNarrowScreen(context); }

    /** Colours the texts under view with the theme's text colour (links in the accent) and, with background, the view's own background. */
    public static void updateTextColors(Context context, ViewGroup view, boolean background) {
        AppPreferences config = getConfig(context);
        if (background) view.setBackgroundColor(config.getBackgroundColor());
        // Children are walked recursively with background set to false, so only the top view is
        // painted.
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            // TextView is tested first, so Buttons and EditTexts, which extend it, are coloured
            // and not searched further.
            if (child instanceof TextView) { ((TextView) child).setTextColor(config.getTextColor()); ((TextView) child).setLinkTextColor(config.getAccentColor()); }
            else if (child instanceof ViewGroup) updateTextColors(context, (ViewGroup) child, false);
        }
    }
    /**
     * These aliases and tintLayout all go to updateTextColors; tintLayout always paints the
     * background.
     */
    public static void applyColors(Context context, ViewGroup view, boolean background) { updateTextColors(context, view, background); }
    public static void applyThemeColors(Context context, ViewGroup view, boolean background) { updateTextColors(context, view, background); }
    // The help centre card of the Help screen: the support site in the browser.
    public static void openWebLink(Activity activity) { DialogHelper.openUrl(activity, "https://www.app-site.example/help/"); }
    public static void tintLayout(Context context, ViewGroup view) { updateTextColors(context, view, true); }

    /** Glide loads the thumbnail of file into target: thumbnailMode 0 crops to fill, others fit; GIFs (type 4) animate. */
    public static void loadImage(Context context, int type, File file, ImageView target, int thumbnailMode, int cornerRadius, Drawable placeholder) {
        // The file's lastModified is the cache signature, so an edited file gets a new key and is
        // loaded again. The disk cache stores the transformed result.
        RequestOptions options = new RequestOptions().signature(new ObjectKey(file.lastModified())).placeholder(placeholder).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        BitmapTransformation fit = thumbnailMode == 0 ? new CenterCrop() : new FitCenter();
        // Corners are rounded after the crop or fit, and only when cornerRadius is above zero.
        options = cornerRadius > 0 ? options.transform(fit, new RoundedCorners(cornerRadius)) : options.transform(fit);
        (type == 4 ? Glide.with(context).asGif().load(file) : Glide.with(context).load(file)).apply(options).into(target);
    }

    /** The Directory.location of path: 1 internal storage, 2 SD card, 3 USB (OTG). */
    public static int getFolderLocation(Context context, String path) {
        // The "otg:/" prefix is tested first, so such a path is never checked as an SD card path.
        // Any other path not on the SD card counts as internal.
        return path.startsWith("otg:/") ? 3 : FileUtils.isSdCardPath(context, path) ? 2 : 1;
    }
    public static int getPathLocation(Context context, String path) { return getFolderLocation(context, path); }

    /**
     * Copies the DAO's list into a new ArrayList; getAllFolderPaths returns these same favourite
     * paths.
     */
    public static ArrayList<String> getFavoritePaths(Context context) { return new ArrayList<>(getDatabase(context).getMediaDao().getFavoritePaths()); }
    public static ArrayList<String> getAllFolderPaths(Context context) { return getFavoritePaths(context); }
    /**
     * Makes one DAO insert per call; saveDirectories repeats it for each folder.
     */
    public static void updateDirectory(Context context, Directory directory) { getDatabase(context).getDirectoryDao().insert(directory); }
    public static void updateMediaPath(Context context, String oldPath, String newPath, long lastModified) { MediaExtensionsKt.updateMediumPath(context, oldPath, newPath, lastModified); }
    /**
     * Without a timestamp, the current time is passed as lastModified.
     */
    public static void updateMediaPath(Context context, String oldPath, String newPath) { updateMediaPath(context, oldPath, newPath, System.currentTimeMillis()); }

    /**
     * The three methods after this one are aliases of it.
     */
    public static ArrayList<Directory> getSortedDirectories(Context context, ArrayList<Directory> dirs) { return MediaExtensionsKt.getSortedDirectories(context, dirs); }
    public static ArrayList<Directory> sortDirectories(Context context, ArrayList<Directory> dirs) { return getSortedDirectories(context, dirs); }
    public static ArrayList<Directory> prepareDirectories(Context context, ArrayList<Directory> dirs) { return getSortedDirectories(context, dirs); }
    public static ArrayList<Directory> processDirectories(Context context, ArrayList<Directory> dirs) { return getSortedDirectories(context, dirs); }
    /** dirs less the hidden folders, and less the dot and .nomedia folders (the hidden albums) unless hidden media is shown. */
    public static ArrayList<Directory> removeHiddenDirectories(Context context, List<Directory> dirs) {
        AppPreferences config = getConfig(context);
        // A new scanner is made on each call and decides, path by path, whether a folder counts as
        // hidden.
        MediaScanner scanner = new MediaScanner(context);
        ArrayList<Directory> result = new ArrayList<>();
        for (Directory dir : dirs) {
            // The hidden list is matched on the exact path, and the scanner check is skipped when
            // hidden media is shown.
            if (!config.getHiddenFolders().contains(dir.getPath()) && (config.getShowHidden() || !scanner.isInHiddenFolder(dir.getPath()))) result.add(dir);
        }
        return result;
    }

    /** Writes the folders' rows (each replaces the row of its path). */
    public static void saveDirectories(Context context, List<Directory> dirs) { for (Directory dir : dirs) updateDirectory(context, dir); }
    public static void exportDirectories(Context context, List<Directory> dirs) { saveDirectories(context, dirs); }
    public static List<String> getOtgEntries(Context context, String path) { return FileUtilsKt.getOTGFolderChildrenNames(context, path); }

    public static void copyFilesTo(Context context, String source, String destination) { MediaExtensionsKt.copyMoveFolderMedia(context, source, destination, true); }
    /**
     * The last argument tells copy (true) from move (false).
     */
    public static void moveFilesTo(Context context, String source, String destination) { MediaExtensionsKt.copyMoveFolderMedia(context, source, destination, false); }

    public static void fetchDirectories(Context context, boolean onlyVideos, boolean onlyImages, DirectoryDao dao, Function1<ArrayList<Directory>, Unit> callback) {
        // Each call starts its own Thread, so overlapping calls run side by side.
        new Thread(new DirectoryCacheTask(context, dao, onlyVideos, onlyImages, callback)).start();
    }
    public static void fetchDirectory(Context context, String path, boolean onlyVideos, boolean onlyImages, Function1<ArrayList<ThumbnailItem>, Unit> callback) {
        // loadMedia passes straight through to this method.
        MediaExtensionsKt.getCachedMedia(context, path, onlyVideos, onlyImages, callback);
    }
    public static void loadMedia(Context context, String path, boolean onlyVideos, boolean onlyImages, Function1<ArrayList<ThumbnailItem>, Unit> callback) { fetchDirectory(context, path, onlyVideos, onlyImages, callback); }
    public static void getMedia(Context context, Function1<ArrayList<ThumbnailItem>, Unit> callback) { MediaExtensionsKt.getMedia(context, false, false, callback); }
    /** The text under a preview: the file's name. */
    public static String getPreviewText(Context context, String path) { return PathUtils.getFilenameFromPath(path); }
    /**
     * Unlike getFolderName, the title here also depends on the set of included folders.
     */
    public static String folderTitle(Context context, String path) { return MediaExtensionsKt.getFolderNameFromPath(context, path, getIncludedFolders(context)); }
}
