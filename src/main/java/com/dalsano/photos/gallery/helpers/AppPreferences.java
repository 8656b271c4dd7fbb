/*
 * Reads and writes the app's settings through typed get and put helpers over one SharedPreferences
 * file, each getter supplying its default when the key is missing. Many public methods only call
 * another getter or setter, so they return or change the same stored value; colours that are not
 * stored are built from the primary, accent and background colours with getContrastColor and
 * getColorWithAlpha. Folder lists are string sets changed by copying the stored set, editing the
 * copy and writing it back, while primaryFolders and secondaryFolders live only in memory. Writes
 * mostly go through put, which applies in the background, and instances come from factory.create.
 */
package com.dalsano.photos.gallery.helpers;

import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.ViewBinder;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.widget.RadioButton;

import androidx.core.content.ContextCompat;

import com.dalsano.photos.gallery.extensions.ThemeStyle;
import com.dalsano.photos.gallery.models.AlbumCover;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The app's settings, kept in its default SharedPreferences (file packageName + "_preferences").
 * Each stored setting uses its property name as key; names that read the same setting share one
 * key, and the colours that are not stored are worked out from the stored theme colours. One
 * object serves the whole process (see factory).
 */
public final class AppPreferences {

    /**
     * create is synchronized, so two threads calling it together cannot build two instances.
     */
    public static class AppPreferencesFactory {
        private AppPreferences instance;

        /** Same object while the application context stays the same. */
        public final synchronized AppPreferences create(Context context) {
            // The application context is held instead of an Activity, so the cached object keeps
            // no screen alive; a context whose getApplicationContext returns null is used as it
            // is.
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            // Compared by reference: a different application context builds a new object, and the
            // old one's in-memory folder sets stay behind with it.
            if (instance == null || instance.context != app) {
                instance = new AppPreferences(app);
            }
            return instance;
        }
    }

    /**
     * Adds nothing to its parent; it is the concrete type of the static factory field.
     */
    public static final class Factory extends AppPreferencesFactory {
    }

    public static final Factory factory = new Factory();

    /** Per-folder settings of these pseudo folders are keyed by these names, not a path. */
    public static final String SHOW_ALL = "show_all";

    /**
     * Fallbacks while primaryColor or accentColor has never been stored; DEFAULT_TEXT is also the
     * dark text colour that getContrastColor can pick.
     */
    private static final int DEFAULT_PRIMARY = 0xFF2196F3;
    private static final int DEFAULT_ACCENT = 0xFFFF4081;
    private static final int DEFAULT_TEXT = 0xFF212121;
    /**
     * getLightColors returns this same array, so a caller writing into it changes it for every
     * later caller.
     */
    private static final Integer[] LIGHT_COLORS = {Color.WHITE, 0xFFFFF9C4, 0xFFFFEB3B, 0xFFFFC107, 0xFFCDDC39, 0xFFF5F5F5, 0xFFEEEEEE};
    /**
     * Wrapped by Arrays.asList in getPrimaryColorPalette: the list writes through to this array on
     * set and throws UnsupportedOperationException on add or remove.
     */
    private static final Integer[] PRIMARY_PALETTE = {0xFF2196F3, 0xFF3F51B5, 0xFF009688, 0xFF4CAF50, 0xFFF44336, 0xFF9C27B0, 0xFF607D8B, 0xFF212121};
    /** Pref keys of the switches that stay locked without pro. */
    private static final String[] LOCKED_KEYS = {"zoomEnabled", "customIconColor", "translucentStatusbar", "smvBackground"};

    /**
     * The context chosen in the factory, the only caller of the private constructor; used for
     * resources, the app label and drawables.
     */
    private final Context context;
    private final SharedPreferences prefs;
    /**
     * In memory only: empty for each new instance, filled by addFolder and never written to the
     * preferences file.
     */
    private final Set<String> primaryFolders = new HashSet<>();
    private final Set<String> secondaryFolders = new HashSet<>();

    private AppPreferences(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    // shared get/put helpers

    private boolean b(String key, boolean def) { return prefs.getBoolean(key, def); }
    /**
     * Each typed reader returns def when the key is missing; a key stored under another type makes
     * SharedPreferences throw ClassCastException.
     */
    private int i(String key, int def) { return prefs.getInt(key, def); }
    private long l(String key, long def) { return prefs.getLong(key, def); }
    private String s(String key, String def) { return prefs.getString(key, def); }
    /**
     * The set from getStringSet must not be modified, so a copy is returned; callers may change it
     * freely and must store it back through put.
     */
    private HashSet<String> set(String key) { return new HashSet<>(prefs.getStringSet(key, new HashSet<String>())); }

    /**
     * Chooses the editor call by runtime type; a Set is copied and must hold only strings, and any
     * other object is stored as its toString().
     */
    private void put(String key, Object v) {
        SharedPreferences.Editor e = prefs.edit();
        if (v instanceof Boolean) e.putBoolean(key, (Boolean) v);
        else if (v instanceof Integer) e.putInt(key, (Integer) v);
        else if (v instanceof Long) e.putLong(key, (Long) v);
        else if (v instanceof Set) e.putStringSet(key, new HashSet<>((Set<String>) v));
        else e.putString(key, v == null ? null : v.toString());
        // apply() updates the in-memory values at once and writes the file in the background, so a
        // read right after put already sees the new value.
        e.apply();
    }

    /**
     * Read, copy, change, write: adding a path already present, or removing one that is absent,
     * still rewrites an unchanged set.
     */
    private void add(String key, String path) { HashSet<String> v = set(key); v.add(path); put(key, v); }
    private void remove(String key, String path) { HashSet<String> v = set(key); v.remove(path); put(key, v); }
    /**
     * Maps the configuration to the keys' suffix: landscape gives 2, portrait and undefined give
     * 1.
     */
    private int orientation() { return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 2 : 1; }
    /**
     * The app's label, the default for the user name and the drawer header.
     */
    private String appName() { return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager())); }
    /**
     * Density scaling with truncation: level 1 at density 2.75 gives 2 px, and px(2) gives 5.
     */
    private int px(int dp) { return (int) (dp * context.getResources().getDisplayMetrics().density); }

    // generic access by key

    public boolean getBooleanByKey(String key, boolean def) { return b(key, def); }
    public void setBooleanByKey(String key, boolean value) { put(key, value); }
    /**
     * Default false, unlike getBooleanByKey, which takes the default from the caller.
     */
    public boolean getBoolean(String key) { return b(key, false); }
    /**
     * commit() writes synchronously and returns only when done; this editor carries no changes of
     * its own.
     */
    public void saveSettings() { prefs.edit().commit(); }

    // theme colours

    public int getPrimaryColor() { return i("primaryColor", DEFAULT_PRIMARY); }
    /**
     * Reads fall back to DEFAULT_PRIMARY until a value is written here.
     */
    public void setPrimaryColor(int v) { put("primaryColor", v); }
    public int getAccentColor() { return i("accentColor", DEFAULT_ACCENT); }
    public void setAccentColor(int v) { put("accentColor", v); }
    public int getBackgroundColor() { return i("backgroundColor", Color.WHITE); }
    public void setBackgroundColor(int v) { put("backgroundColor", v); }
    /** The base themes store their background under "textColor" too: text takes the colour that reads on the background. */
    public int getTextColor() { return getContrastColor(getBackgroundColor()); }
    public void setTextColor(int v) { put("textColor", v); }
    /**
     * Without a stored toolbar colour this follows the primary colour, so changing the primary
     * moves the toolbar too until toolbarColor is set.
     */
    public int getToolbarColor() { return i("toolbarColor", getPrimaryColor()); }
    public void setToolbarColor(int v) { put("toolbarColor", v); }
    public int getNavbarColor() { return i("navbarColor", Color.WHITE); }
    public void setNavbarColor(int v) { put("navbarColor", v); }
    /**
     * Same navbarColor key as getNavbarColor and setNavbarColor.
     */
    public int getNavigationBarColor() { return getNavbarColor(); }
    public void setNavigationBarColor(int v) { setNavbarColor(v); }
    public boolean getCustomIconColor() { return b("customIconColor", false); }
    public boolean isCustomIconColor() { return getCustomIconColor(); }
    public void setCustomIconColor(boolean v) { put("customIconColor", v); }
    public boolean getUseCustomColors() { return b("useCustomColors", false); }
    public boolean getTranslucentStatusbar() { return b("translucentStatusbar", false); }
    public void setTranslucentStatusbar(boolean v) { put("translucentStatusbar", v); }
    public boolean getUseTransparentBars() { return b("useTransparentBars", true); }
    public void setUseTransparentBars(boolean v) { put("useTransparentBars", v); }
    public boolean getSmvBackground() { return b("smvBackground", false); }
    public void setSmvBackground(boolean v) { put("smvBackground", v); }
    public boolean isUseCustomBackground() { return b("useCustomBackground", false); }
    public boolean getThemeReset() { return b("themeReset", false); }
    public void setThemeReset(boolean v) { put("themeReset", v); }

    /**
     * Holds a ThemeStyle id; getTheme turns it back into a style with fromId.
     */
    public int getThemeBase() { return i("themeBase", ThemeStyle.WHITE.getId()); }
    public void setThemeBase(int v) { put("themeBase", v); }
    public int getBaseTheme() { return getThemeBase(); }
    public void setBaseTheme(int v) { setThemeBase(v); }
    public ThemeStyle getTheme() { return ThemeStyle.Companion.fromId(getThemeBase()); }
    public ThemeStyle getThemeStyle() { return getTheme(); }
    public int getColorScheme() { return getThemeBase(); }
    /** Compared with the background colour to see that the theme changed. */
    public int getThemeId() { return getBackgroundColor(); }
    /**
     * Every theme other than WHITE and RETRO counts as dark, which drives the status bar, dialog
     * and overflow styles below.
     */
    public boolean isDarkTheme() { ThemeStyle t = getTheme(); return t != ThemeStyle.WHITE && t != ThemeStyle.RETRO; }
    public boolean isLightStatusBar() { return !isDarkTheme(); }
    public boolean isColorCustomizable() { return isProUnlocked(); }

    // colour helpers and colours worked out from the theme

    public int getColorWithAlpha(int color, int alpha) { return (alpha << 24) | (color & 0xFFFFFF); }
    /** Dark text or white, whichever has the higher contrast ratio on color. */
    public int getContrastColor(int color) {
        // Contrast ratios in the relative-luminance form (L + 0.05): y is the colour's side, the
        // left side is its ratio against DEFAULT_TEXT and 1.05 / y its ratio against white.
        double y = androidx.core.graphics.ColorUtils.calculateLuminance(color) + 0.05;
        // Dark text wins ties. White, with luminance 1, gives y = 1.05: white text scores 1.0 and
        // dark text above 1, so DEFAULT_TEXT is returned; black gives y = 0.05: white text scores
        // 21 and dark text below 1, so white is returned.
        return y / (androidx.core.graphics.ColorUtils.calculateLuminance(DEFAULT_TEXT) + 0.05) >= 1.05 / y ? DEFAULT_TEXT : Color.WHITE;
    }
    /**
     * onPrimary asks for text on the primary colour; otherwise the text is for the background.
     */
    public int getTextColor(boolean onPrimary) { return onPrimary ? getContrastColor(getPrimaryColor()) : getTextColor(); }
    public int color2(boolean onPrimary) { return getTextColor(onPrimary); }
    /**
     * isLight means a light bar, which takes dark text.
     */
    public int getToolbarTextColor(boolean isLight) { return isLight ? DEFAULT_TEXT : Color.WHITE; }
    /**
     * True when white text reads better on the primary colour, that is, the primary is dark
     * enough.
     */
    public boolean isPrimaryMaterialSet() { return getContrastColor(getPrimaryColor()) == Color.WHITE; }
    public Integer[] getLightColors() { return LIGHT_COLORS; }
    public List<Integer> getPrimaryColorPalette() { return Arrays.asList(PRIMARY_PALETTE); }

    public int getAccentIconColor() { return getAccentColor(); }
    public int getCachedPrimaryColor() { return getPrimaryColor(); }
    public int getThemeColor() { return getPrimaryColor(); }
    public int getBarColor() { return getPrimaryColor(); }
    public int getLightBarColor() { return Color.WHITE; }
    public int getTextPrimaryColor() { return getTextColor(); }
    /**
     * getColorWithAlpha keeps the RGB bytes and replaces the alpha: 0x8A is 138 of 255, about 54%,
     * so DEFAULT_TEXT becomes 0x8A212121. Only the low 8 bits of alpha survive the shift, so an
     * alpha of 256 gives fully transparent.
     */
    public int getTextSecondaryColor() { return getColorWithAlpha(getTextColor(), 0x8A); }
    public int getSecondaryTextColor() { return getTextSecondaryColor(); }
    public int getCardBackgroundColor() { return getBackgroundColor(); }
    public int getCardBackground() { return getCardBackgroundColor(); }
    public int getCardTextColor() { return getTextColor(); }
    public int getSurfaceColor() { return getBackgroundColor(); }
    public int getWindowBackground() { return getBackgroundColor(); }
    public int getSearchBackground() { return getBackgroundColor(); }
    public int getSearchHintText() { return getTextSecondaryColor(); }
    /**
     * Alpha 150 (0x96), about 59% opaque.
     */
    public int getFooterColor() { return getColorWithAlpha(getBackgroundColor(), 150); }
    /**
     * Fixed black at alpha 0x80, half transparent, whatever the theme.
     */
    public int getOverlayColor() { return 0x80000000; }
    /**
     * Alpha 0x1F, about 12%, of the text colour.
     */
    public int getDividerColor() { return getColorWithAlpha(getTextColor(), 0x1F); }
    /**
     * Accent only while customIconColor is on; otherwise icons follow the text colour.
     */
    public int getIconColor() { return getCustomIconColor() ? getAccentColor() : getTextColor(); }
    public int getDarkIconColor() { return DEFAULT_TEXT; }
    public int getIconActiveColorValue() { return getAccentColor(); }
    public int getInactiveIconColor() { return getTextSecondaryColor(); }
    public int getContextDrawable() { return getTextColor(); }
    public int getMediaCountColor() { return getTextSecondaryColor(); }
    public int getFixedPositionsColor() { return getAccentColor(); }
    public int getBubbleColor() { return getAccentColor(); }
    /**
     * Picked against the accent, the colour getBubbleColor returns.
     */
    public int getBubbleTextColor() { return getContrastColor(getBubbleColor()); }
    public int getScrollbarColor() { return getAccentColor(); }
    public int getSelectionColor() { return getAccentColor(); }
    /**
     * Accent at alpha 0x33, 20%, returned by the selection and drawer-selection names below.
     */
    public int getSelectedItemColor() { return getColorWithAlpha(getAccentColor(), 0x33); }
    public int getSelectedDefault() { return getSelectedItemColor(); }
    public int getDrawerSelected() { return getSelectedItemColor(); }
    public int getDrawerSelectedColor() { return getSelectedItemColor(); }
    public int getDrawerBackgroundColor() { return getBackgroundColor(); }
    public int getDrawerTextColor() { return getTextColor(); }
    public int getDrawerIconColor() { return getIconColor(); }
    public int getDrawerSecondaryTextColor() { return getTextSecondaryColor(); }
    public int getDrawerSecondaryIconColor() { return getTextSecondaryColor(); }
    public int getDrawerSectionColor() { return getTextSecondaryColor(); }
    public int getSnackbarTextColor() { return Color.WHITE; }
    /**
     * A new drawable on each call, so callers may change its bounds or alpha without touching
     * other users.
     */
    public Drawable getSnackbarBackground() { return new ColorDrawable(0xFF323232); }
    public Drawable getBackgroundDrawable() { return new ColorDrawable(getBackgroundColor()); }
    /**
     * Dialogs follow isDarkTheme, choosing the platform's dark or light alert dialog theme.
     */
    public int getDialogTheme() { return isDarkTheme() ? android.R.style.Theme_DeviceDefault_Dialog_Alert : android.R.style.Theme_DeviceDefault_Light_Dialog_Alert; }
    public int getDialogStyle() { return getDialogTheme(); }
    public int getAlertDialogStyle() { return getDialogTheme(); }
    public int getActionModeOverflowStyle() { return isDarkTheme() ? android.R.style.Widget_DeviceDefault_ActionButton_Overflow : android.R.style.Widget_DeviceDefault_Light_ActionButton_Overflow; }

    // tinted drawables

    public Drawable getTintedDrawableAlt(int drawableId, int color) {
        // mutate() gives this drawable its own state, so the colour filter below does not tint
        // other users of the same resource; an unknown id makes the resource lookup throw.
        Drawable d = ContextCompat.getDrawable(context, drawableId).mutate();
        // SRC_IN keeps the drawable's shape and alpha and paints every visible pixel in color.
        d.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return d;
    }
    public Drawable getIconDrawable(int drawableId) { return getTintedDrawableAlt(drawableId, getIconColor()); }
    public Drawable getIconDrawable(int drawableId, int color) { return getTintedDrawableAlt(drawableId, color); }
    public Drawable getTintedDrawable(int drawableId) { return getTintedDrawable(drawableId, false); }
    public Drawable getTintedDrawable(int drawableId, int color) { return getTintedDrawableAlt(drawableId, color); }
    /**
     * isLight picks the dark tint and false picks white, matching getToolbarTextColor.
     */
    public Drawable getTintedDrawable(int drawableId, boolean isLight) { return getTintedDrawableAlt(drawableId, getToolbarTextColor(isLight)); }
    public Drawable getColoredDrawable(int drawableId, boolean isLight) { return getTintedDrawable(drawableId, isLight); }
    public void applyRadioButtonStyle(RadioButton button) {
        button.setTextColor(getTextColor());
        // Text follows the theme text colour and the check mark the accent; setButtonTintList
        // needs API 21.
        button.setButtonTintList(android.content.res.ColorStateList.valueOf(getAccentColor()));
    }

    /** Kotlin default-argument shapes called from Java: bit 1 of mask = flag left to its default. */
    public static Drawable getColoredDrawable(AppPreferences p, int drawableId, boolean isLight, int mask, Object marker) { return p.getColoredDrawable(drawableId, (mask & 2) == 0 && isLight); }
    /**
     * A set bit 2 in mask forces isLight to false, the Kotlin default; marker is not read.
     */
    public static Drawable getColoredDrawableDefault(AppPreferences p, int drawableId, boolean isLight, int mask, Object marker) { return getColoredDrawable(p, drawableId, isLight, mask, marker); }
    public static Drawable getTintedDrawable(AppPreferences p, int drawableId, boolean isLight, int mask, Object marker) { return p.getTintedDrawable(drawableId, (mask & 2) == 0 && isLight); }
    /**
     * Bit 1 defaults keepExif and bit 2 defaults keepDate to false; the result then sets 1 for
     * EXIF and 2 for date, so keepExif true, keepDate true and mask 2 give 1, and mask 0 gives 3.
     */
    public static int getExportOptions(AppPreferences p, boolean keepExif, boolean keepDate, int mask, Object marker) { return p.getExportOptions((mask & 1) == 0 && keepExif, (mask & 2) == 0 && keepDate); }
    /** Export flags: 1 keep EXIF, 2 keep the modification date. */
    public int getExportOptions(boolean keepExif, boolean keepDate) { return (keepExif ? 1 : 0) | (keepDate ? 2 : 0); }

    // grid, columns and spacing (orientation 1 = portrait, 2 = landscape)

    public int getMediaColumnCount(int orientation) { return i("mediaColumnCount" + orientation, orientation == 2 ? 5 : 3); }
    /**
     * The key carries the orientation: portrait reads mediaColumnCount1 with default 3, landscape
     * mediaColumnCount2 with default 5.
     */
    public int getMediaColumnCountForOrientation() { return getMediaColumnCount(orientation()); }
    /**
     * Writes only the current orientation's count; the other orientation keeps its own value.
     */
    public void setMediaColumnCountForOrientation(int v) { put("mediaColumnCount" + orientation(), v); }
    public int getMediaColumnCount() { return getMediaColumnCountForOrientation(); }
    public int getMediaColumnCnt() { return getMediaColumnCountForOrientation(); }
    public void setMediaColumnCnt(int v) { setMediaColumnCountForOrientation(v); }
    public int getAllPhotosColumnCount() { return getMediaColumnCountForOrientation(); }
    public void setAllPhotosColumnCount(int v) { setMediaColumnCountForOrientation(v); }
    public int getGridColumns() { return getMediaColumnCountForOrientation(); }
    /**
     * Same scheme under directoryColumnCount1 and directoryColumnCount2, with defaults 2 and 4.
     */
    public int getDirectoryColumnCount(int orientation) { return i("directoryColumnCount" + orientation, orientation == 2 ? 4 : 2); }
    public int getDirectoryColumnCountForOrientation() { return getDirectoryColumnCount(orientation()); }
    public int getDirectoryColumnsForOrientation() { return getDirectoryColumnCountForOrientation(); }
    public void setDirectoryColumnsForOrientation(int v) { put("directoryColumnCount" + orientation(), v); }
    public int getDirColumnCount() { return getDirectoryColumnCountForOrientation(); }
    public void setDirColumnCount(int v) { setDirectoryColumnsForOrientation(v); }
    public int getAllPhotosGridOption() { return i("allPhotosGridOption", 0); }
    public void setAllPhotosGridOption(int v) { put("allPhotosGridOption", v); }
    /**
     * A level, not pixels: getSpacing turns the default level 1 into px(1).
     */
    public int getGridSpacing() { return i("gridSpacing", 1); }
    public int getGridSpacingType() { return getGridSpacing(); }
    public int getSpacingLevel() { return getGridSpacing(); }
    public int getSpacing() { return getSpacingPixels(getGridSpacing()); }
    // the favorites grid keeps its column count under this name
    public int getGridPadding() { return i("gridPadding", 3); }
    /**
     * Default 3 when unset.
     */
    public void setGridPadding(int v) { put("gridPadding", v); }
    public int getSpacingPixels(int level) { return px(level); }
    public int getSpacingSize(int level) { return px(level); }
    public int getCardMargin() { return getSpacing(); }
    public int getCardElevation() { return px(2); }
    public boolean isRoundedCorners() { return b("roundedCorners", false); }
    /**
     * 4 dp when rounded corners are on, else 0.
     */
    public int getThumbnailCornerRadius() { return isRoundedCorners() ? px(4) : 0; }
    public int getShowThumbnailBorder() { return i("showThumbnailBorder", 0); }
    public int getThumbnailStyle() { return i("thumbnailStyle", 0); }
    public int getCardViewStyle() { return i("cardViewStyle", 0); }
    public void setCardViewStyle(int v) { put("cardViewStyle", v); }
    public int getAspectRatio() { return i("aspectRatio", 0); }
    public void setAspectRatio(int v) { put("aspectRatio", v); }

    // view types (1 grid, 2 list)

    public int getViewTypeFiles() { return i("viewTypeFiles", 1); }
    /**
     * Files, folders, hidden folders, recycle bin and vault each keep their own key, all
     * defaulting to grid.
     */
    public void setViewTypeFiles(int v) { put("viewTypeFiles", v); }
    public int getMediaViewType() { return getViewTypeFiles(); }
    public void setMediaViewType(int v) { setViewTypeFiles(v); }
    public int getViewTypeFolders() { return i("viewTypeFolders", 1); }
    public void setViewTypeFolders(int v) { put("viewTypeFolders", v); }
    public int getViewTypeFoldersHidden() { return i("viewTypeFoldersHidden", 1); }
    public void setViewTypeFoldersHidden(int v) { put("viewTypeFoldersHidden", v); }
    public int getViewTypeFoldersRecycle() { return i("viewTypeFoldersRecycle", 1); }
    public void setViewTypeFoldersRecycle(int v) { put("viewTypeFoldersRecycle", v); }
    public int getViewTypeFoldersVault() { return i("viewTypeFoldersVault", 1); }

    // sorting and grouping: sort bits 1 name, 4 size, 16 path, else date taken, 1024 descending;
    // group bits 1 none, 2 day, 4 type, 8 extension, 16 folder, 32 year, 64 month

    public int getDirectorySortOrder() { return i("directorySortOrder", 1024); }
    public void setDirectorySortOrder(int v) { put("directorySortOrder", v); }
    public int getDirectorySorting() { return getDirectorySortOrder(); }
    public int getFolderSorting() { return getDirectorySortOrder(); }
    public int getVaultSortOrder() { return i("vaultSortOrder", 1024); }
    public void setVaultSortOrder(int v) { put("vaultSortOrder", v); }
    /**
     * Falls back per folder: with no sorting_/a key, folder /a reads sorting_show_all, and without
     * that too it gets 1024.
     */
    public int getSortOrderForFolder(String folder) { return i("sorting_" + folder, i("sorting_" + SHOW_ALL, 1024)); }
    public int getFolderSorting(String folder) { return getSortOrderForFolder(folder); }
    public int getFileSorting(String folder) { return getSortOrderForFolder(folder); }
    public void saveFileSorting(String folder, int v) { put("sorting_" + folder, v); }
    /**
     * Removing the key makes the folder follow the sorting_show_all value again.
     */
    public void removeFileSorting(String folder) { prefs.edit().remove("sorting_" + folder).apply(); }
    public int getSorting(String folder) { return getSortOrderForFolder(folder); }
    /**
     * Same fallback for grouping, ending at 2, grouping by day.
     */
    public int getGroupFolderOrder(String folder) { return i("grouping_" + folder, i("grouping_" + SHOW_ALL, 2)); }
    public int getFolderGrouping(String folder) { return getGroupFolderOrder(folder); }
    public void saveFolderGrouping(String folder, int v) { put("grouping_" + folder, v); }
    public int getGrouping(String folder) { return getGroupFolderOrder(folder); }
    /** Bit 2 shows hidden media of that folder. */
    public int getFolderFlags(String folder) { return i("folderFlags_" + folder, 0); }
    /**
     * Bit 1 means no grouping, so grouping is on while it is clear; the default 2 leaves it on.
     */
    public boolean isGroupingEnabled() { return (getGroupFolderOrder(SHOW_ALL) & 1) == 0; }
    public boolean getMediaGroupingEnabled() { return isGroupingEnabled(); }
    /**
     * Mask 2 | 32 | 64 = 98 covers day, year and month; the default 2 counts as grouping by date.
     */
    public boolean isGroupByDate() { return (getGroupFolderOrder(SHOW_ALL) & (2 | 32 | 64)) != 0; }
    public boolean getShowGroupHeaders() { return b("showGroupHeaders", true); }
    /**
     * Headers appear only when grouping is on and the header switch, default on, is set.
     */
    public boolean groupedWithHeaders() { return isGroupingEnabled() && getShowGroupHeaders(); }
    public int getDefaultTab() { return i("defaultTab", 0); }
    public void setDefaultTab(int v) { put("defaultTab", v); }

    // media kinds: 1 images, 2 videos, 4 GIFs, 8 RAWs

    public int getFilterMedia() { return i("filterMedia", 15); }
    public void setFilterMedia(int v) { put("filterMedia", v); }
    /**
     * The default 15 is 1 | 2 | 4 | 8, every media kind shown.
     */
    public int getMediaTypesFilter() { return getFilterMedia(); }
    public int getShownMediaTypes() { return getFilterMedia(); }
    /**
     * Only a single kind gets its own word: 3 (photos and videos) or 15 gives "item", and the
     * plural only adds "s", giving "items".
     */
    public String getMediaTypeLabel(int types) { return types == 2 ? "video" : types == 4 ? "GIF" : types == 8 ? "RAW" : types == 1 ? "photo" : "item"; }
    public String getMediaTypeLabelPlural(int types) { return getMediaTypeLabel(types) + "s"; }

    // display switches

    public boolean getAnimateGifs() { return b("animateGifs", true); }
    public boolean isAnimateGifs() { return getAnimateGifs(); }
    public boolean getCropThumbnails() { return b("cropThumbnails", true); }
    public boolean isCropThumbnails() { return getCropThumbnails(); }
    public boolean getScrollHorizontally() { return b("scrollHorizontally", false); }
    public boolean isScrollHorizontally() { return getScrollHorizontally(); }
    public boolean getShowInfoBubble() { return b("showInfoBubble", true); }
    public boolean isShowInfoBubble() { return getShowInfoBubble(); }
    public boolean getShowMediaCount() { return b("showMediaCount", true); }
    public boolean isShowMediaCount() { return getShowMediaCount(); }
    public void setShowMediaCount(boolean v) { put("showMediaCount", v); }
    public boolean isShowFolderPath() { return b("showFolderPath", false); }
    public void setShowFolderPath(boolean v) { put("showFolderPath", v); }
    public boolean isShowThumbnails() { return b("showThumbnails", true); }
    public boolean getShowFolderDetails() { return b("showFolderDetails", true); }
    public boolean getShowFolderNames() { return b("showFolderNames", true); }
    public boolean getShowSelectionButton() { return b("showSelectionButton", true); }
    public boolean getDisplayFileNames() { return b("displayFileNames", false); }
    public boolean getFastScrollerEnabled() { return b("fastScrollerEnabled", true); }
    public boolean getHideExtendedDetails() { return b("hideExtendedDetails", false); }
    public boolean isHideHearts() { return b("hideHearts", false); }
    public boolean isHideDisclaimer() { return b("hideDisclaimer", false); }
    /** Bits: 1 name, 2 folder, 4 size, 8 resolution, 0x10 modified date, 0x20/0x40 EXIF, 0x80 location. */
    public int getDetailsFlags() { return i("detailsFlags", 0x1F); }
    public boolean getShowAll() { return b("showAll", false); }
    public boolean isShowAll() { return getShowAll(); }
    public boolean isShowAllMedia() { return getShowAll(); }
    public boolean getShowHidden() { return b("showHidden", false); }
    public boolean getShowHiddenMedia() { return getShowHidden(); }
    public boolean isHiddenMediaVisible() { return getShowHidden(); }
    /**
     * A separate key from showHidden, so a temporary reveal leaves the permanent switch as it was.
     */
    public boolean getTemporarilyShowHidden() { return b("temporarilyShowHidden", false); }
    public boolean isTemporarilyShowHidden() { return getTemporarilyShowHidden(); }
    public boolean isTemporarilyShowingHidden() { return getTemporarilyShowHidden(); }
    public void setTemporarilyShowHidden(boolean v) { put("temporarilyShowHidden", v); }
    public boolean isZoomEnabled() { return b("zoomEnabled", true); }
    public boolean getMaxBrightness() { return b("maxBrightness", false); }
    public boolean isMaxBrightness() { return getMaxBrightness(); }
    public boolean getAutoRotation() { return b("autoRotation", false); }
    public int getScreenRotation() { return i("screenRotation", 0); }
    public boolean getBottomActions() { return b("bottomActions", true); }
    public boolean isAutoplayVideos() { return b("autoplayVideos", false); }
    public boolean isLongClickPreview() { return b("longClickPreview", true); }
    public boolean isLongClickPreviewFirst() { return b("longClickPreviewFirst", true); }
    public int getVideoResizeMode() { return i("videoResizeMode", 0); }
    public void setVideoResizeMode(int v) { put("videoResizeMode", v); }
    public int getSystemUiMode() { return i("systemUiMode", 0); }
    public void setSystemUiMode(int v) { put("systemUiMode", v); }
    public boolean getAutoRefresh() { return b("autoRefresh", true); }
    public boolean isAutoResetEnabled() { return b("autoResetEnabled", false); }

    // slideshow

    public int getSlideshowInterval() { return i("slideshowInterval", 5); }
    public void setSlideshowInterval(int v) { put("slideshowInterval", v); }
    public boolean getSlideshowMoveBackwards() { return b("slideshowMoveBackwards", false); }
    public void setSlideshowMoveBackwards(boolean v) { put("slideshowMoveBackwards", v); }
    public int getSlideshowAnimation() { return i("slideshowAnimation", 0); }
    public boolean getSlideshowIncludePhotos() { return b("slideshowIncludePhotos", true); }
    public boolean getSlideshowIncludeVideos() { return b("slideshowIncludeVideos", false); }
    public boolean getSlideshowIncludeGIFs() { return b("slideshowIncludeGIFs", false); }
    public boolean getSlideshowRandomOrder() { return b("slideshowRandomOrder", false); }
    public boolean getLoopSlideshow() { return b("loopSlideshow", false); }
    public void setLoopSlideshow(boolean v) { put("loopSlideshow", v); }

    // deleting and the recycle bin

    public boolean getConfirmDeletion() { return b("confirmDeletion", true); }
    public boolean isDeleteConfirmation() { return getConfirmDeletion(); }
    public boolean getDeleteEmptyFolders() { return b("deleteEmptyFolders", false); }
    public boolean isDeleteEmptyFolders() { return getDeleteEmptyFolders(); }
    public boolean getUseRecycleBin() { return b("useRecycleBin", true); }
    public boolean isUseRecycleBin() { return getUseRecycleBin(); }
    public void setUseRecycleBin(boolean v) { put("useRecycleBin", v); }
    /** How long media stay in the recycle bin, in milliseconds. */
    public long getRecycleBinInterval() { return l("recycleBinInterval", 30L * 24 * 60 * 60 * 1000); }
    /**
     * The default 30 days is 2,592,000,000 ms, above Integer.MAX_VALUE; the 30L in the getter
     * keeps the product in long arithmetic, and the value is stored with putLong.
     */
    public void setRecycleBinInterval(long v) { put("recycleBinInterval", v); }

    // security

    public String getPasswordHash() { return s("passwordHash", ""); }
    public void setPasswordHash(String v) { put("passwordHash", v); }
    public int getProtectionType() { return i("protectionType", 0); }
    public void setProtectionType(int v) { put("protectionType", v); }
    public boolean getPasswordProtectionOn() { return b("passwordProtectionOn", false); }
    public void setPasswordProtectionOn(boolean v) { put("passwordProtectionOn", v); }
    public boolean isPasswordProtectionOn() { return getPasswordProtectionOn(); }
    public boolean isPasswordProtection() { return getPasswordProtectionOn(); }
    public boolean isPasswordProtected() { return getPasswordProtectionOn(); }
    public boolean getPasswordOnHidden() { return b("passwordOnHidden", false); }
    public void setPasswordOnHidden(boolean v) { put("passwordOnHidden", v); }
    public boolean getHiddenPasswordEnabled() { return getPasswordOnHidden(); }
    public boolean getHiddenProtectionEnabled() { return getPasswordOnHidden(); }
    public boolean getPasswordOnDelete() { return b("passwordOnDelete", false); }
    public void setPasswordOnDelete(boolean v) { put("passwordOnDelete", v); }
    public boolean isPasswordOnDelete() { return getPasswordOnDelete(); }
    public boolean getDeletePasswordProtection() { return getPasswordOnDelete(); }
    public boolean getAutoLockEnabled() { return b("autoLockEnabled", false); }
    /**
     * True once a non-empty hash is stored; the default read gives false.
     */
    public boolean hasVaultPassword() { return !getPasswordHash().isEmpty(); }
    public boolean getVaultRequested() { return b("vaultRequested", false); }
    public void setVaultRequested(boolean v) { put("vaultRequested", v); }
    public boolean getVaultVisited() { return b("vaultVisited", false); }
    public void setVaultVisited(boolean v) { put("vaultVisited", v); }
    public boolean getVaultDisclaimer() { return b("vaultDisclaimer", false); }
    public void setVaultDisclaimer(boolean v) { put("vaultDisclaimer", v); }

    // pro and licence: read only here, all off until the app's own paths store them

    public boolean isProVersion() { return b("proVersion", false); }
    public boolean isProEnabled() { return b("proEnabled", false); }
    public boolean isProPurchased() { return b("proPurchased", false); }
    public boolean isProUnlocked() { return b("proUnlocked", false); }
    /**
     * Both of these names only read proUnlocked; they store nothing.
     */
    public boolean ensureProUnlocked() { return isProUnlocked(); }
    public boolean getEnsureProUnlocked() { return ensureProUnlocked(); }
    public boolean isLicenseAllowed() { return b("licenseAllowed", false); }
    public void setLicenseAllowed(boolean v) { put("licenseAllowed", v); }
    public boolean getLicenseChecked() { return b("licenseChecked", false); }
    public void setLicenseChecked(boolean v) { put("licenseChecked", v); }
    /**
     * Both return LOCKED_KEYS itself, the shared array, not a copy.
     */
    public String[] getCustomizationTitles() { return LOCKED_KEYS; }
    public String[] getDrawerTitles() { return LOCKED_KEYS; }
    public boolean getProDialogScheduled() { return b("proDialogScheduled", false); }
    public void setProDialogScheduled(boolean v) { put("proDialogScheduled", v); }
    public String getProDialogTime() { return s("proDialogTime", ""); }
    public void setProDialogTime(String v) { put("proDialogTime", v); }
    /** Ad positions in a folder's grid; none fixed by default. */
    public List<Integer> getFixedPositions(String folder) { return new ArrayList<>(); }
    // ad rows in the grids; no Audience Network adapter is served, so both use MoPub's static renderer
    public MoPubStaticNativeAdRenderer createStaticNativeAdRenderer() {
        // Binds only the ad title, into the platform's one-line list item layout.
        return new MoPubStaticNativeAdRenderer(new ViewBinder.Builder(android.R.layout.simple_list_item_1).titleId(android.R.id.text1).build());
    }
    public MoPubStaticNativeAdRenderer createFacebookAdRenderer() { return createStaticNativeAdRenderer(); }
    /**
     * A new empty list on each call, through getFixedPositions.
     */
    public List<Integer> getPositions(String folder) { return getFixedPositions(folder); }

    // folder lists

    public HashSet<String> getIncludedFolders() { return set("includedFolders"); }
    public void addIncludedFolder(String path) { add("includedFolders", path); }
    public void removeIncludedFolder(String path) { remove("includedFolders", path); }
    public HashSet<String> getIncludedPaths() { return getIncludedFolders(); }
    public void removeIncludedPath(String path) { removeIncludedFolder(path); }
    public HashSet<String> getIncludeFolders() { return getIncludedFolders(); }
    public HashSet<String> getExtendedIncludeFolders() { return getIncludedFolders(); }
    public void addFolderPath(String path) { addIncludedFolder(path); }
    public void removeFolderPath(String path) { removeIncludedFolder(path); }
    public HashSet<String> getExcludedFolders() { return set("excludedFolders"); }
    public void addExcludedFolder(String path) { add("excludedFolders", path); }
    public void removeExcludedFolder(String path) { remove("excludedFolders", path); }
    public HashSet<String> getHiddenFolders() { return set("hiddenFolders"); }
    public void addHiddenFolder(String path) { add("hiddenFolders", path); }
    public void removeHiddenFolder(String path) { remove("hiddenFolders", path); }
    public HashSet<String> getPinnedFolders() { return set("pinnedFolders"); }
    /**
     * Paths already pinned are absorbed by the set, and removing unpinned ones changes nothing;
     * the set is written back either way.
     */
    public void addPinnedFolders(Set<String> paths) { HashSet<String> v = getPinnedFolders(); v.addAll(paths); put("pinnedFolders", v); }
    public void removePinnedFolders(Set<String> paths) { HashSet<String> v = getPinnedFolders(); v.removeAll(paths); put("pinnedFolders", v); }
    public HashSet<String> getDeletedFolders() { return set("deletedFolders"); }
    public void removeDeletedFolder(String path) { remove("deletedFolders", path); }
    public HashSet<String> getEverShownFolders() { return set("everShownFolders"); }
    public void setEverShownFolders(HashSet<String> v) { put("everShownFolders", v); }
    public HashSet<String> getEverShownFolders2() { return getEverShownFolders(); }
    /**
     * Same read-copy-write path as the other folder lists, under the everShownFolders key.
     */
    public void markFolderSeen(String path) { add("everShownFolders", path); }
    /** Drops included and pinned folders that no longer exist on disk. */
    public void removeInvalidFolders() {
        // Only these two lists are checked; excluded, hidden and the other lists keep entries for
        // missing folders.
        for (String key : new String[]{"includedFolders", "pinnedFolders"}) {
            HashSet<String> v = set(key);
            // Loops over a copy so entries can be removed from v while iterating.
            for (String path : new ArrayList<>(v)) if (!new java.io.File(path).exists()) v.remove(path);
            // Written back even when nothing was removed.
            put(key, v);
        }
    }
    /** Folders seen by the last update, on internal storage (primary) and elsewhere (secondary); kept in memory. */
    public Set<String> primaryFolders() { return primaryFolders; }
    public Set<String> secondaryFolders() { return secondaryFolders; }
    public void addFolder(String path) {
        // A prefix test on the external storage directory decides the set: a path starting with
        // that directory goes to primaryFolders, any other to secondaryFolders.
        String internal = Environment.getExternalStorageDirectory().getAbsolutePath();
        (path.startsWith(internal) ? primaryFolders : secondaryFolders).add(path);
    }
    public String getAlbumCovers() { return s("albumCovers", ""); }
    public void setAlbumCovers(String json) { put("albumCovers", json); }
    public ArrayList<AlbumCover> getAlbumCoverList() {
        // Gson returns null for the empty default and for the text "null", so with nothing stored
        // the result is an empty list.
        List<AlbumCover> list = new Gson().fromJson(getAlbumCovers(), new AlbumCoverListType().getType());
        // Copied into an ArrayList so callers get a mutable list of the declared type.
        return list != null ? new ArrayList<>(list) : new ArrayList<>();
    }
    public ArrayList<AlbumCover> parseAlbumCovers() { return getAlbumCoverList(); }

    // paths and last used places

    public String getTreeUri() { return s("treeUri", ""); }
    public void setTreeUri(String v) { put("treeUri", v); }
    public String getSdCardPath() { return s("sdCardPath", ""); }
    public void setSdCardPath(String v) { put("sdCardPath", v); }
    public String getOtgPartition() { return s("otgPartition", ""); }
    public String getCurrentPath() { return s("currentPath", ""); }
    public void setCurrentPath(String v) { put("currentPath", v); }
    public String getCurrentFolder() { return getCurrentPath(); }
    public String getTempFolderPath() { return s("tempFolderPath", ""); }
    public void setTempFolderPath(String v) { put("tempFolderPath", v); }
    public String getLastDeletedFolder() { return s("lastDeletedFolder", ""); }
    public void setLastDeletedFolder(String v) { put("lastDeletedFolder", v); }
    public String getLastDestination() { return s("lastDestination", ""); }
    public void setLastDestination(String v) { put("lastDestination", v); }
    public String getLastFolderPath() { return s("lastFolderPath", ""); }
    public void setLastFolderPath(String v) { put("lastFolderPath", v); }
    public String getLastPickedPath() { return s("lastPickedPath", ""); }
    public void setLastPickedPath(String v) { put("lastPickedPath", v); }
    public String getSavedFolder() { return s("savedFolder", ""); }
    public void setSavedFolder(String v) { put("savedFolder", v); }
    public String getSavedPath(boolean includeHidden, boolean checkMediaOnly) { return getSavedFolder(); }
    public String protectedFolderPath() { return s("protectedFolderPath", ""); }
    /**
     * With no crop ratio stored, X and Y both read 1, a square.
     */
    public int getLastEditorCropOtherAspectRatioX() { return i("lastEditorCropOtherAspectRatioX", 1); }
    public void setLastEditorCropOtherAspectRatioX(int v) { put("lastEditorCropOtherAspectRatioX", v); }
    public int getLastEditorCropOtherAspectRatioY() { return i("lastEditorCropOtherAspectRatioY", 1); }
    public void setLastEditorCropOtherAspectRatioY(int v) { put("lastEditorCropOtherAspectRatioY", v); }

    // drawer header and user

    public String getUserName() { return s("userName", appName()); }
    public void setUserName(String v) { put("userName", v); }
    public String getDrawerTitle() { return getUserName(); }
    /**
     * User name and drawer header both default to the app label until set.
     */
    public String getDrawerHeader() { return s("drawerHeader", appName()); }
    public void setDrawerHeader(String v) { put("drawerHeader", v); }
    /** The literal "null" means no photo. */
    public String getUserPhoto() { return s("userPhoto", "null"); }
    public void setUserPhoto(String v) { put("userPhoto", v); }

    // run state and one-time flags

    public boolean getFirstRun() { return b("firstRun", true); }
    public boolean isFirstRun() { return getFirstRun(); }
    public void setFirstRun(boolean v) { put("firstRun", v); }
    public boolean isFirstRunDestroy() { return b("firstRunDestroy", true); }
    /**
     * Default 0 until a version is stored, so the first comparison against any positive version
     * code differs.
     */
    public int getLastVersion() { return i("lastVersion", 0); }
    public void setLastVersion(int v) { put("lastVersion", v); }
    public boolean getDisableMediaScan() { return b("disableMediaScan", false); }
    public boolean isDisableMediaScan() { return getDisableMediaScan(); }
    public void setDisableMediaScan(boolean v) { put("disableMediaScan", v); }
    public boolean getDisableBack() { return b("disableBack", false); }
    public boolean isDisableBack() { return getDisableBack(); }
    public void setDisableBack(boolean v) { put("disableBack", v); }
    public boolean getSelectionModeActive() { return b("selectionModeActive", false); }
    public boolean isSelectionModeActive() { return getSelectionModeActive(); }
    public void setSelectionModeActive(boolean v) { put("selectionModeActive", v); }
    public boolean isSelectionModeEnabled() { return b("selectionModeEnabled", true); }
    public boolean getSelectionModeUsed() { return b("selectionModeUsed", false); }
    public void setSelectionModeUsed(boolean v) { put("selectionModeUsed", v); }
    public boolean getSelectionTooltipShown() { return b("selectionTooltipShown", false); }
    public void setSelectionTooltipShown(boolean v) { put("selectionTooltipShown", v); }
    public boolean getTooltipDismissed() { return b("tooltipDismissed", false); }
    public void setTooltipDismissed(boolean v) { put("tooltipDismissed", v); }
    public boolean getZoomTooltipShown() { return b("zoomTooltipShown", false); }
    public void setZoomTooltipShown(boolean v) { put("zoomTooltipShown", v); }
    public boolean getAlbumsVisibilityDialogShown() { return b("albumsVisibilityDialogShown", false); }
    public void setAlbumsVisibilityDialogShown(boolean v) { put("albumsVisibilityDialogShown", v); }
    public boolean isThirdPartyIntent() { return b("thirdPartyIntent", false); }
    public void setThirdPartyIntent(boolean v) { put("thirdPartyIntent", v); }
    public boolean getConfirmPending() { return b("confirmPending", false); }
    public void setConfirmPending(boolean v) { put("confirmPending", v); }
    public boolean getFlag() { return b("flag", false); }
    public void setFlag(boolean v) { put("flag", v); }
    public boolean getFoldersChanged() { return b("foldersChanged", false); }
    public void setFoldersChanged(boolean v) { put("foldersChanged", v); }
    /**
     * Stored in the preferences file like every other flag here, so a refreshing or syncing value
     * left true survives a process restart.
     */
    public boolean getRefreshing() { return b("refreshing", false); }
    public void setRefreshing(boolean v) { put("refreshing", v); }
    public boolean getRefreshNeeded() { return b("refreshNeeded", false); }
    public void setRefreshNeeded(boolean v) { put("refreshNeeded", v); }
    public boolean getSkipNextRefresh() { return b("skipNextRefresh", false); }
    public void setSkipNextRefresh(boolean v) { put("skipNextRefresh", v); }
    public boolean getSyncing() { return b("syncing", false); }
    public void setSyncing(boolean v) { put("syncing", v); }
}
