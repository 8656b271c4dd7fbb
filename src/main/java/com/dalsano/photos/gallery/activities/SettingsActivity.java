/*
 * Runs the gallery's settings screen. On every resume, setupAllSettings attaches a click listener
 * to each settings row, setupToolbar recolours the toolbar, rows and section titles from
 * AppConfig, and refreshSwitches makes each switch show its stored value. When pro is not
 * unlocked, setupToolbar gives thirteen rows a LockedSettingClickListener in place of their own,
 * so it has to run after setupAllSettings or the normal listeners would stay. The static methods
 * that take the activity as first argument let listener and callback classes read and write its
 * private fields and call its private methods. A cropped image returned by UCrop is copied into
 * the app's files directory through transferFile, which picks plain file streams or document
 * streams and reports success to a callback.
 */
package com.dalsano.photos.gallery.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.documentfile.provider.DocumentFile;

import com.crashlytics.android.Crashlytics;
import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.dialogs.ColorPickerDialog;
import com.dalsano.photos.gallery.dialogs.RenameItemDialog;
import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.extensions.DialogHelper;
import com.dalsano.photos.gallery.extensions.FileUtils;
import com.dalsano.photos.gallery.extensions.PathUtils;
import com.dalsano.photos.gallery.extensions.SnackbarNoOpCallback;
import com.dalsano.photos.gallery.extensions.ViewKt;
import com.dalsano.photos.gallery.helpers.AppPreferences;
import com.dalsano.photos.gallery.helpers.MediaUtils;
import com.dalsano.photos.gallery.models.RadioItem;
import com.dalsano.photos.gallery.util.FirebaseEventLogger;
import com.dalsano.photos.gallery.views.MySettingNoIcon;
import com.dalsano.photos.gallery.views.MySettingSwitchNoIcon;
import com.dalsano.photos.gallery.views.MyTitleDivider;
import com.dalsano.photos.gallery.views.MyToolbar;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class SettingsActivity extends BaseActivity {
    /**
     * Assigned in onCreate from getResources(); null before onCreate has run.
     */
    public Resources resources;
    private ColorPickerDialog themeColorPicker;
    private ColorPickerDialog primaryColorPicker;
    /**
     * Theme colour read when showThemeColorPicker runs; getThemeValue and getCurrentPrimaryColor
     * both return it, and it stays 0 until that picker has been opened once.
     */
    private int themeValue;
    /**
     * Only read and written through getPendingValue and setPendingValue; no method of this class
     * sets it itself.
     */
    private int pendingValue;
    /**
     * Cache of view lookups by id, created on first use.
     */
    private HashMap _$_findViewCache;
    // The accent picker (showPrimaryColorPicker), the navigation bar picker, and the colour it started from.
    private ColorPickerDialog accentPickerDialog;
    private ColorPickerDialog colorDialog;
    private int currentColor;

    @Override
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    /**
     * Both hooks are empty; the rows are wired and refreshed from onResume instead.
     */
    @Override
    public void initContentLayout() {
    }

    @Override
    public void refreshContent() {
    }

    /**
     * The static accessors that follow give classes holding a reference to this activity access to
     * its private fields and methods; each one only reads, writes or forwards.
     */
    public static final int getPendingValue(SettingsActivity activity) {
        return activity.pendingValue;
    }

    public static final void setPendingValue(SettingsActivity activity, int value) {
        activity.pendingValue = value;
    }

    public static final int getThemeValue(SettingsActivity activity) {
        return activity.themeValue;
    }

    public static final void setPrimaryColorPicker(SettingsActivity activity, ColorPickerDialog colorPickerDialog) {
        activity.primaryColorPicker = colorPickerDialog;
    }

    public static final void setThemeColorPicker(SettingsActivity activity, ColorPickerDialog colorPickerDialog) {
        activity.themeColorPicker = colorPickerDialog;
    }

    /**
     * Forwards to openFileOperation with both options exactly as given.
     */
    public static final void showFileOperation(SettingsActivity activity, String path, String currentName, boolean firstOption, boolean secondOption) {
        activity.openFileOperation(path, currentName, firstOption, secondOption);
    }

    // Bits 4 and 8 of the mask select the default value (false) for the two options.
    static void showFileOperationDefault(SettingsActivity activity, String path, String currentName, boolean firstOption, boolean secondOption, int mask, Object marker) {
        // Example: a mask of 12 has both bits set, so the dialog opens with both options false
        // whatever was passed, while a mask of 4 keeps secondOption as given. The marker argument
        // is never read.
        activity.openFileOperation(path, currentName, (mask & 4) != 0 ? false : firstOption, (mask & 8) != 0 ? false : secondOption);
    }

    public static final boolean isLargeDifference(SettingsActivity activity, int first, int second) {
        return activity.isLargeDifference(first, second);
    }

    public static final boolean deletePath(SettingsActivity activity, String path) {
        return activity.deletePath(path);
    }

    public static final void updateSwitchValues(SettingsActivity activity, int value) {
        activity.updateSwitchValues(value);
    }

    public static final void showPrimaryColorPicker(SettingsActivity activity) {
        activity.showPrimaryColorPicker();
    }

    public static final void showThemeColorPicker(SettingsActivity activity) {
        activity.showThemeColorPicker();
    }

    public static final void setupAllSettings(SettingsActivity activity) {
        activity.setupAllSettings();
    }

    public static final void refreshSomeSwitches(SettingsActivity activity) {
        activity.refreshSomeSwitches();
    }

    public static final void setupToolbar(SettingsActivity activity) {
        activity.setupToolbar();
    }

    // Entries for the colour, theme and developer-row helpers. The picker names are swapped in
    // the callers: the "primary" picker callback belongs to showThemeColorPicker, the "accent"
    // one to showPrimaryColorPicker.
    static void setAccentPickerDialog(SettingsActivity activity, ColorPickerDialog dialog) {
        activity.primaryColorPicker = dialog;
    }

    static void setPrimaryPickerDialog(SettingsActivity activity, ColorPickerDialog dialog) {
        activity.themeColorPicker = dialog;
    }

    /**
     * setColorDialog and setColorPickerDialog both write the same colorDialog field, so whichever
     * runs last wins.
     */
    static void setColorDialog(SettingsActivity activity, ColorPickerDialog dialog) {
        activity.colorDialog = dialog;
    }

    static void setColorPickerDialog(SettingsActivity activity, ColorPickerDialog dialog) {
        activity.colorDialog = dialog;
    }

    static int getCurrentColor(SettingsActivity activity) {
        return activity.currentColor;
    }

    static void setCurrentColor(SettingsActivity activity, int color) {
        activity.currentColor = color;
    }

    /**
     * Returns themeValue, the theme colour read by showThemeColorPicker, not AppConfig's primary
     * colour.
     */
    static int getCurrentPrimaryColor(SettingsActivity activity) {
        return activity.themeValue;
    }

    /**
     * True only when the two packed colour ints differ by more than 1. For example, 0xFF102030 and
     * 0xFF102031 differ by 1 and count as unchanged, while a one-step change in the green byte
     * alone differs by 256.
     */
    static boolean hasColorChanged(SettingsActivity activity, int oldColor, int newColor) {
        return activity.isLargeDifference(oldColor, newColor);
    }

    /**
     * Same test as hasColorChanged.
     */
    static boolean confirmColorChange(SettingsActivity activity, int oldColor, int newColor) {
        return activity.isLargeDifference(oldColor, newColor);
    }

    // Shows an accent colour on the switches while the picker is open.
    static void previewAccentColor(SettingsActivity activity, int color) {
        activity.updateSwitchValues(color);
    }

    // The accent colour row opens the accent picker.
    static void performAction(SettingsActivity activity) {
        activity.showPrimaryColorPicker();
    }

    // Coloured icons: the toolbar icons and the dependent switches are redrawn.
    static void openProFeature(SettingsActivity activity) {
        activity.setupToolbar();
        activity.refreshSomeSwitches();
    }

    static void refreshColors(SettingsActivity activity) {
        // Recolours the screen and reloads all eleven switch values without reattaching the row
        // listeners from setupAllSettings; setupToolbar still reapplies the locked listeners when
        // pro is not unlocked.
        activity.setupToolbar();
        activity.refreshSwitches();
    }

    static void reloadSettings(SettingsActivity activity) {
        // Same order as onResume: listeners first, then setupToolbar, which may replace some of
        // them with locked listeners, then the switch values.
        activity.setupAllSettings();
        activity.setupToolbar();
        activity.refreshSwitches();
    }

    // A new base theme or a theme reset needs the window's theme set again.
    static void refreshTheme(SettingsActivity activity) {
        activity.recreate();
    }

    static void refreshSettings(SettingsActivity activity) {
        // recreate() rebuilds the activity, so onCreate and onResume run again and every row is
        // rewired and recoloured.
        activity.recreate();
    }

    // Background and text colours of the white base theme, which a theme reset returns to.
    static void applyDefaultColors(SettingsActivity activity) {
        // All three values are read from the same colour resource. Nothing is redrawn here;
        // setupToolbar reads the toolbar colour back from AppConfig on its next run.
        AppConfig.getConfig(activity).setBackgroundColor(AppConfig.getColor(activity, R.color.default_primary));
        AppConfig.getConfig(activity).setTextColor(AppConfig.getColor(activity, R.color.default_primary));
        AppConfig.getConfig(activity).setToolbarColor(AppConfig.getColor(activity, R.color.default_primary));
    }

    // A folder picked in the file dialog becomes the saved folder, and the dialog opens inside it.
    static void handleFolderPicked(SettingsActivity activity, String key, String path, boolean includeHidden, boolean checkMediaOnly) {
        // The path is saved before the dialog reopens. The reopened dialog gets the picked path as
        // its current name, while key is passed on as the path for FolderPickCallback, with both
        // options unchanged.
        AppConfig.getConfig(activity).setSavedFolder(path);
        activity.openFileOperation(key, path, includeHidden, checkMediaOnly);
    }

    // The developer switches only change what the rows show; no pro flag is written here.
    static void updateProValueToggle(SettingsActivity activity) {
        // Same enable rule as setupPro: the value switch is usable only while toggle_pro is on,
        // and refreshState then reloads its stored value.
        MySettingSwitchNoIcon proValue = (MySettingSwitchNoIcon) activity._$_findCachedViewById(ViewIds.toggle_pro_value);
        proValue.setEnabled(((MySettingSwitchNoIcon) activity._$_findCachedViewById(ViewIds.toggle_pro)).isPrefEnabled());
        proValue.refreshState();
    }

    static void updateZoomToggle(SettingsActivity activity) {
        ((MySettingSwitchNoIcon) activity._$_findCachedViewById(ViewIds.setting_zoom)).refreshState();
    }

    static void updateProFeatures(SettingsActivity activity) {
        activity.refreshSwitches();
    }

    // The security screen opens after the password is given right.
    static void openPasswordPrompt(SettingsActivity activity) {
        // The lambda receives the dialog's result; a refusal does nothing. It returns
        // Unit.INSTANCE because the callback is a Kotlin function type.
        DialogHelper.showPasswordDialog(activity, granted -> {
            if (granted) activity.startActivity(new Intent(activity, SecurityActivity.class));
            return Unit.INSTANCE;
        });
    }

    // The switch row tagged with the given tag shows its stored value again.
    static void refreshSetting(SettingsActivity activity, String tag) {
        // The tag is searched for inside the settings root layout. If no row has it, or the row is
        // not a switch, nothing happens.
        View row = activity._$_findCachedViewById(ViewIds.setting_background).findViewWithTag(tag);
        if (row instanceof MySettingSwitchNoIcon) ((MySettingSwitchNoIcon) row).refreshState();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only RESULT_OK results for request codes 71 and 70 are handled. Any other result is
        // ignored.
        if (resultCode == RESULT_OK && (requestCode == 71 || requestCode == 70)) {
            // UCrop.getOutput reads the output URI from the result intent. Only file-scheme URIs
            // are copied; any other URI is dropped without notice.
            Uri uri = UCrop.getOutput(intent);
            // Tells the copy callback which of the two requests produced the image.
            boolean isCropRequest70 = requestCode == 70;
            if (uri != null && "file".equals(uri.getScheme())) {
                String path = uri.getPath();
                File filesDir = getFilesDir();
                // The target is the app files directory plus the output's file name; for example,
                // an output path of /cache/crop.jpg gives <filesDir>/crop.jpg.
                StringBuilder sb = new StringBuilder();
                sb.append(filesDir.getPath());
                sb.append(File.separator);
                String path2 = uri.getPath();
                if (path2 == null) {
                    throw new NullPointerException();
                }
                sb.append(PathUtils.getFilenameFromPath(path2));
                String targetPath = sb.toString();
                // An older copy is removed first because copyFileSimple only writes when
                // createNewFile succeeds, and it fails for an existing file; without this step the
                // old image would stay in place.
                if (new File(targetPath).exists()) {
                    deletePath(targetPath);
                }
                if (path == null) {
                    throw new NullPointerException();
                }
                // CroppedImageCallback receives the request kind, the target and the source path,
                // and is called with the copy result.
                transferFile(path, targetPath, new CroppedImageCallback(this, isCropRequest70, targetPath, path));
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_settings);
        Resources resources = getResources();
        this.resources = resources;
        // The toolbar is attached once here; its colours and title are set on every resume by
        // setupToolbar.
        attachToolbar((MyToolbar) _$_findCachedViewById(ViewIds.toolbar));
        // Before Lollipop the root layout is set to fit system windows, so its content is padded
        // clear of the system bars.
        if (!MediaUtils.isLollipopOrLater()) {
            LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(ViewIds.setting_background);
            linearLayout.setFitsSystemWindows(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destruction, including each recreate() after a theme change, so a single
        // stay on this screen can be logged more than once.
        FirebaseEventLogger.INSTANCE.logSettings(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Order matters: setupToolbar may overwrite listeners set by setupAllSettings with locked
        // ones, and refreshSwitches then shows the stored values after returning to the screen.
        setupAllSettings();
        setupToolbar();
        refreshSwitches();
    }

    private final void applyTitleColors() {
        // All four section headers take AppConfig's primary colour.
        for (MyTitleDivider titleDivider : CollectionsKt.listOf(new MyTitleDivider[]{(MyTitleDivider) _$_findCachedViewById(ViewIds.settings_title_dev), (MyTitleDivider) _$_findCachedViewById(ViewIds.settings_title_general), (MyTitleDivider) _$_findCachedViewById(ViewIds.settings_title_theme), (MyTitleDivider) _$_findCachedViewById(ViewIds.settings_title_viewer)})) {
            titleDivider.setTitleColor(AppConfig.getConfig(this).getPrimaryColor());
        }
    }

    private final void showThemeColorPicker() {
        // The starting colour is kept in themeValue so that getThemeValue can return it while the
        // picker is open.
        this.themeValue = AppConfig.getConfig(this).getThemeColor();
        // The new picker replaces any earlier reference held in themeColorPicker.
        this.themeColorPicker = new ColorPickerDialog(this, this.themeValue, true, false, 0, null, new ThemeColorCallback(this));
    }

    private final void setupAllSettings() {
        // Apart from setupPro, which also sets a subtitle and enabled states, each call here only
        // attaches click listeners to its rows; the switch values are loaded separately by
        // refreshSwitches.
        setupBaseTheme();
        setupPrimaryColor();
        setupAccentColor();
        setupSmvBackground();
        setupCardView();
        setupDefaultTab();
        setupFabCamera();
        setupSecurity();
        setupRecycleBin();
        setupExcluded();
        setupDrawerProfilePic();
        setupDrawerHeader();
        setupDrawerName();
        setupCustomIconColor();
        setupTranslucentStatusbar();
        setupNavbarColor();
        setupResetTheme();
        setupMaxBrightness();
        setupScreenRotation();
        setupPro();
        setupZoom();
        setupColumns();
        setupDeleteConfirmation();
    }

    private final void setupBaseTheme() {
        // LinkedHashMap keeps insertion order, so the theme choices are listed 1 to 5 in this
        // order, each key paired with its label string resource.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put(1, Integer.valueOf(R.string.theme_white));
        linkedHashMap.put(2, Integer.valueOf(R.string.theme_retro));
        linkedHashMap.put(3, Integer.valueOf(R.string.theme_dark));
        linkedHashMap.put(4, Integer.valueOf(R.string.theme_dark_material));
        linkedHashMap.put(5, Integer.valueOf(R.string.theme_dark_amoled));
        ((MySettingNoIcon) _$_findCachedViewById(ViewIds.setting_base_theme)).setOnClickListener(new BaseThemeClickListener(this, linkedHashMap));
    }

    private final void setupPrimaryColor() {
        ((MySettingNoIcon) _$_findCachedViewById(ViewIds.setting_primaryColor)).setOnClickListener(new PrimaryColorClickListener(this));
    }

    private final void setupAccentColor() {
        ((MySettingNoIcon) _$_findCachedViewById(ViewIds.setting_accentColor)).setOnClickListener(new SettingsActionClickListener(this));
    }

    private final void setupSmvBackground() {
        ((MySettingSwitchNoIcon) _$_findCachedViewById(ViewIds.setting_smv_background)).setOnClickListener(SmvBackgroundClickListener.INSTANCE);
    }

    private final void setupCardView() {
        ((MySettingNoIcon) _$_findCachedViewById(ViewIds.setting_card_view)).setOnClickListener(new SettingsDialogClickListener(this));
    }

    private final void setupDefaultTab() {
        // Each entry becomes a RadioItem with the map key as its id and the resolved label text;
        // the list keeps the insertion order 0, 1, 2.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put(0, Integer.valueOf(R.string.drawer_photos));
        linkedHashMap.put(1, Integer.valueOf(R.string.drawer_my_albums));
        linkedHashMap.put(2, Integer.valueOf(R.string.drawer_favs));
        ArrayList arrayList = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            int intValue = ((Number) entry.getKey()).intValue();
            String string = getString(((Number) entry.getValue()).intValue());
            arrayList.add(new RadioItem(intValue, string, null, 4, null));
        }
        ((MySettingNoIcon) _$_findCachedViewById(ViewIds.setting_default_tab)).setOnClickListener(new SettingsDefaultTabClickListener(this, arrayList));
    }

    private final void setupFabCamera() {
        ((MySettingSwitchNoIcon) _$_findCachedViewById(ViewIds.setting_fab_camera)).setOnClickListener(new SettingsRefreshClickListener(this));
    }

    private final void setupSecurity() {
        MySettingNoIcon securitySetting = (MySettingNoIcon) _$_findCachedViewById(ViewIds.setting_security);
        SettingsSecurityClickListener securityListener = new SettingsSecurityClickListener(this);
        ViewKt.setDoubleClickListener(securitySetting, securityListener);
    }

    private final void setupRecycleBin() {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // The keys are the long values offered, in increasing order, each paired with its label
        // resource.
        linkedHashMap.put(432000000L, Integer.valueOf(R.string.recycle_bin_5));
        linkedHashMap.put(864000000L, Integer.valueOf(R.string.recycle_bin_10));
        linkedHashMap.put(1296000000L, Integer.valueOf(R.string.recycle_bin_15));
        linkedHashMap.put(2592000000L, Integer.valueOf(R.string.recycle_bin_30));
        linkedHashMap.put(5184000000L, Integer.valueOf(R.string.recycle_bin_60));
        ((MySettingNoIcon) _$_findCachedViewById(ViewIds.setting_recycle)).setOnClickListener(new SettingsRecycleBinClickListener(this, linkedHashMap));
    }

    private final void setupExcluded() {
        ((MySettingNoIcon) _$_findCachedViewById(ViewIds.setting_excluded)).setOnClickListener(new SettingsVisibilityClickListener(this));
    }

    private final void setupDrawerProfilePic() {
        ((MySettingNoIcon) _$_findCachedViewById(ViewIds.setting_drawer_profile_pic)).setOnClickListener(new DrawerProfilePicClickListener(this));
    }

    private final void setupDrawerHeader() {
        ((MySettingNoIcon) _$_findCachedViewById(ViewIds.setting_drawer_header)).setOnClickListener(new DrawerHeaderClickListener(this));
    }

    private final void setupDrawerName() {
        ((MySettingNoIcon) _$_findCachedViewById(ViewIds.setting_drawer_name)).setOnClickListener(new DrawerNameClickListener(this));
    }

    private final void setupCustomIconColor() {
        ((MySettingSwitchNoIcon) _$_findCachedViewById(ViewIds.setting_custom_icon_color)).setOnClickListener(new SettingsAlertClickListener(this));
    }

    private final void setupTranslucentStatusbar() {
        ((MySettingSwitchNoIcon) _$_findCachedViewById(ViewIds.setting_translucent_statusbar)).setOnClickListener(new TranslucentStatusbarClickListener(this));
    }

    private final void setupNavbarColor() {
        ((MySettingNoIcon) _$_findCachedViewById(ViewIds.setting_navbar_color)).setOnClickListener(new SettingsPurchaseClickListener(this));
    }

    private final void setupDeleteConfirmation() {
        ((MySettingSwitchNoIcon) _$_findCachedViewById(ViewIds.setting_delete_confirmation)).setOnClickListener(DeleteConfirmationClickListener.INSTANCE);
    }

    private final void setupResetTheme() {
        ((MySettingNoIcon) _$_findCachedViewById(ViewIds.setting_reset_theme)).setOnClickListener(new SettingsResetThemeClickListener(this));
    }

    private final void setupMaxBrightness() {
        ((MySettingSwitchNoIcon) _$_findCachedViewById(ViewIds.setting_max_brightness)).setOnClickListener(MaxBrightnessClickListener.INSTANCE);
    }

    private final void setupScreenRotation() {
        ((MySettingSwitchNoIcon) _$_findCachedViewById(ViewIds.settings_screen_rotation)).setOnClickListener(ScreenRotationClickListener.INSTANCE);
    }

    private final void setupPro() {
        boolean proInstalled;
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, and that
            // exception is the installation test; the flags argument plays no part in it.
            getPackageManager().getPackageInfo("com.dalsano.photos.gallery.pro", 1);
            proInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            proInstalled = false;
        }
        ((MySettingNoIcon) _$_findCachedViewById(ViewIds.setting_pro_current)).setSubTitle(!proInstalled ? "Pro app is not installed" : AppConfig.getConfig(this).isProPurchased() ? "Pro is purchased through Play Store" : "Pro is not purchased through Play Store");
        MySettingNoIcon mySettingNoIcon = (MySettingNoIcon) _$_findCachedViewById(ViewIds.setting_pro_current);
        // The row is disabled; it only displays the status subtitle and gets no listener here.
        mySettingNoIcon.setEnabled(false);
        MySettingSwitchNoIcon mySettingSwitchNoIcon = (MySettingSwitchNoIcon) _$_findCachedViewById(ViewIds.toggle_pro_value);
        // The value switch is usable only while toggle_pro is on; updateProValueToggle applies the
        // same rule after a toggle.
        mySettingSwitchNoIcon.setEnabled(((MySettingSwitchNoIcon) _$_findCachedViewById(ViewIds.toggle_pro)).isPrefEnabled());
        ((MySettingSwitchNoIcon) _$_findCachedViewById(ViewIds.toggle_pro)).setOnClickListener(new SettingsProToggleClickListener(this));
        ((MySettingSwitchNoIcon) _$_findCachedViewById(ViewIds.toggle_pro_value)).setOnClickListener(new ProValueClickListener(this));
    }

    private final void setupColumns() {
        ((MySettingNoIcon) _$_findCachedViewById(ViewIds.setting_columns)).setOnClickListener(new ColumnsClickListener(this));
    }

    private final void setupToolbar() {
        BaseActivity.updateActionBarColorDefault(this, 0, 1, null);
        BaseActivity.updateTranslucencyDefault(this, false, 1, null);
        BaseActivity.updateStatusBarColorDefault(this, 0, 1, null);
        BaseActivity.updateNavigationBarColorDefault(this, 0, 1, null);
        MyToolbar myToolbar = (MyToolbar) _$_findCachedViewById(ViewIds.toolbar);
        // The back arrow is tinted through AppPreferences to match the current colours.
        myToolbar.setNavigationIcon(AppPreferences.getColoredDrawableDefault(AppConfig.getConfig(this), R.drawable.ic_arrow_back, false, 2, null));
        ((MyToolbar) _$_findCachedViewById(ViewIds.toolbar)).setBackgroundColor(AppConfig.getConfig(this).getToolbarColor());
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(ViewIds.setting_background);
        AppConfig.applyThemeColors(this, linearLayout, true);
        applyTitleColors();
        // Locked listeners are attached here rather than in setupAllSettings, so every caller of
        // setupToolbar relocks the rows. When pro is unlocked, the listeners from setupAllSettings
        // stay.
        if (!AppConfig.getConfig(this).isProUnlocked()) {
            setupLockedClicks();
        }
        // Rebuilds the options menu after the colours change.
        invalidateOptionsMenu();
        MyToolbar myToolbar2 = (MyToolbar) _$_findCachedViewById(ViewIds.toolbar);
        myToolbar2.setTitle(getString(R.string.drawer_settings));
    }

    private final void setupLockedClicks() {
        for (FrameLayout settingView : CollectionsKt.listOf(new FrameLayout[]{(MySettingSwitchNoIcon) _$_findCachedViewById(ViewIds.setting_zoom), (MySettingSwitchNoIcon) _$_findCachedViewById(ViewIds.setting_custom_icon_color), (MySettingSwitchNoIcon) _$_findCachedViewById(ViewIds.setting_translucent_statusbar), (MySettingNoIcon) _$_findCachedViewById(ViewIds.setting_drawer_profile_pic), (MySettingNoIcon) _$_findCachedViewById(ViewIds.setting_drawer_name), (MySettingNoIcon) _$_findCachedViewById(ViewIds.setting_drawer_header), (MySettingNoIcon) _$_findCachedViewById(ViewIds.setting_base_theme), (MySettingNoIcon) _$_findCachedViewById(ViewIds.setting_primaryColor), (MySettingNoIcon) _$_findCachedViewById(ViewIds.setting_accentColor), (MySettingNoIcon) _$_findCachedViewById(ViewIds.setting_card_view), (MySettingNoIcon) _$_findCachedViewById(ViewIds.setting_reset_theme), (MySettingNoIcon) _$_findCachedViewById(ViewIds.setting_navbar_color), (MySettingSwitchNoIcon) _$_findCachedViewById(ViewIds.setting_smv_background)})) {
            // Each row gets its own LockedSettingClickListener, which replaces whatever listener
            // it had; the thirteen rows cover the zoom, theme, colour, drawer, card and navigation
            // bar settings.
            settingView.setOnClickListener(new LockedSettingClickListener(this));
        }
    }

    private final void openFileOperation(String path, String currentName, boolean firstOption, boolean secondOption) {
        // The dialog's flag is true when either option is set; FolderPickCallback receives the
        // path and both options to act on the result.
        new RenameItemDialog(this, currentName, firstOption || secondOption, new FolderPickCallback(this, path, firstOption, secondOption));
    }

    private final void refreshSwitches() {
        // refreshState on each of the eleven switches reloads the state it shows.
        for (MySettingSwitchNoIcon switchView : CollectionsKt.listOf(new MySettingSwitchNoIcon[]{(MySettingSwitchNoIcon) _$_findCachedViewById(ViewIds.setting_custom_icon_color), (MySettingSwitchNoIcon) _$_findCachedViewById(ViewIds.setting_translucent_statusbar), (MySettingSwitchNoIcon) _$_findCachedViewById(ViewIds.setting_delete_confirmation), (MySettingSwitchNoIcon) _$_findCachedViewById(ViewIds.setting_fab_camera), (MySettingSwitchNoIcon) _$_findCachedViewById(ViewIds.setting_zoom), (MySettingSwitchNoIcon) _$_findCachedViewById(ViewIds.setting_hide_hearts), (MySettingSwitchNoIcon) _$_findCachedViewById(ViewIds.setting_max_brightness), (MySettingSwitchNoIcon) _$_findCachedViewById(ViewIds.settings_screen_rotation), (MySettingSwitchNoIcon) _$_findCachedViewById(ViewIds.setting_smv_background), (MySettingSwitchNoIcon) _$_findCachedViewById(ViewIds.toggle_pro), (MySettingSwitchNoIcon) _$_findCachedViewById(ViewIds.toggle_pro_value)})) {
            switchView.refreshState();
        }
    }

    private final void refreshSomeSwitches() {
        // A subset of three switches, refreshed by openProFeature after coloured icons change.
        for (MySettingSwitchNoIcon switchView : CollectionsKt.listOf(new MySettingSwitchNoIcon[]{(MySettingSwitchNoIcon) _$_findCachedViewById(ViewIds.setting_translucent_statusbar), (MySettingSwitchNoIcon) _$_findCachedViewById(ViewIds.setting_custom_icon_color), (MySettingSwitchNoIcon) _$_findCachedViewById(ViewIds.setting_smv_background)})) {
            switchView.refreshState();
        }
    }

    private final void updateSwitchValues(int value) {
        for (MySettingSwitchNoIcon switchView : CollectionsKt.listOf(new MySettingSwitchNoIcon[]{(MySettingSwitchNoIcon) _$_findCachedViewById(ViewIds.setting_custom_icon_color), (MySettingSwitchNoIcon) _$_findCachedViewById(ViewIds.setting_translucent_statusbar), (MySettingSwitchNoIcon) _$_findCachedViewById(ViewIds.setting_delete_confirmation), (MySettingSwitchNoIcon) _$_findCachedViewById(ViewIds.setting_fab_camera), (MySettingSwitchNoIcon) _$_findCachedViewById(ViewIds.setting_zoom), (MySettingSwitchNoIcon) _$_findCachedViewById(ViewIds.setting_hide_hearts), (MySettingSwitchNoIcon) _$_findCachedViewById(ViewIds.setting_max_brightness), (MySettingSwitchNoIcon) _$_findCachedViewById(ViewIds.settings_screen_rotation), (MySettingSwitchNoIcon) _$_findCachedViewById(ViewIds.setting_smv_background), (MySettingSwitchNoIcon) _$_findCachedViewById(ViewIds.toggle_pro), (MySettingSwitchNoIcon) _$_findCachedViewById(ViewIds.toggle_pro_value)})) {
            // Text, background and secondary text colours are read from AppConfig each time; only
            // the third argument comes from the caller, such as the accent previewed by
            // previewAccentColor.
            switchView.updateColors(AppConfig.getConfig(this).getTextColor(), AppConfig.getConfig(this).getBackgroundColor(), value, AppConfig.getConfig(this).getSecondaryTextColor());
        }
    }

    private final void setupZoom() {
        ((MySettingSwitchNoIcon) _$_findCachedViewById(ViewIds.setting_zoom)).setOnClickListener(ZoomClickListener.INSTANCE);
    }

    private final void showPrimaryColorPicker() {
        // Captured before the dialog is built, so ColorPickCallback receives the colour the picker
        // opened with.
        int primaryColor = AppConfig.getConfig(this).getPrimaryColor();
        this.primaryColorPicker = new ColorPickerDialog(this, AppConfig.getConfig(this).getPrimaryColor(), true, true, 0, null, new ColorPickCallback(this, primaryColor));
    }

    private final boolean isLargeDifference(int first, int second) {
        // Example: 0xFF000000 and 0xFF000002 differ by 2 and count as large, while equal colours
        // or a difference of 1 do not.
        return Math.abs(first - second) > 1;
    }

    private final void transferFile(String source, String destination, Function1<? super Boolean, Unit> callback) {
        // Paths with the otg:/ prefix, or that need document access, go through
        // copyFileWithStreams; all others use java.io streams in copyFileSimple. Each wrapper
        // callback passes the result on to the given callback.
        if (!StringsKt.startsWith(source, "otg:/", false) && !StringsKt.startsWith(source, "otg:/", false) && !FileUtils.needsDocumentAccess(this, source)) {
            copyFileSimple(source, destination, new FileCopyCallback(callback));
        } else {
            copyFileWithStreams(source, destination, new DocumentCopyCallback(callback));
        }
    }

    private final void copyFileWithStreams(String source, String destination, Function1<? super Boolean, Unit> callback) {
        try {
            // A missing source is reported as failure before any stream is opened.
            if (!PathUtils.fileExists(source)) {
                callback.invoke(false);
                return;
            }
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                if (FileUtils.hasDocumentFile(this, destination)) {
                    FileUtils.getDocumentFile(this, destination);
                }
                // The output stream comes from DialogHelper, created with the source file's MIME
                // type.
                outputStream = DialogHelper.getFileOutputStreamDefault(this, destination, PathUtils.getMimeType(source));
                inputStream = DialogHelper.getFileInputStream(this, source);
                if (inputStream == null) {
                    throw new NullPointerException();
                }
                // Counts the bytes written in 8192-byte chunks until read returns -1.
                long copied = 0L;
                byte[] buffer = new byte[8192];
                for (int read = inputStream.read(buffer); read >= 0; read = inputStream.read(buffer)) {
                    if (outputStream == null) {
                        throw new NullPointerException();
                    }
                    outputStream.write(buffer, 0, read);
                    copied += (long) read;
                }
                // True is reported only when the byte count matches the source file's length.
                if (new File(source).length() == copied) {
                    callback.invoke(true);
                }
            } catch (Exception e) {
                // Failure is reported before the snackbar is shown. The snackbar needs the first
                // child of the content view and throws NullPointerException if there is none.
                callback.invoke(false);
                SnackbarNoOpCallback snackbarCallback = SnackbarNoOpCallback.INSTANCE;
                View contentView = findViewById(android.R.id.content);
                ViewGroup viewGroup = (ViewGroup) (!(contentView instanceof ViewGroup) ? null : contentView);
                View view = null;
                if (viewGroup != null) {
                    view = viewGroup.getChildAt(0);
                }
                if (view == null) {
                    throw new NullPointerException();
                }
                ViewKt.showSnackbarRes(view, R.string.copy_move_failed, 0, snackbarCallback);
                Crashlytics.logException(e);
                e.printStackTrace();
            } finally {
                // Streams are closed whether the copy succeeded or not; an exception thrown by
                // close goes to the outer catch.
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (Throwable throwable) {
            // Any Throwable, including an IOException from close, is rethrown unchanged through
            // sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    private final void copyFileSimple(String source, String destination, Function1<? super Boolean, Unit> callback) {
        try {
            // createNewFile returns false when the destination already exists, and in that case
            // nothing is copied and the callback is not called.
            File file = new File(destination);
            if (file.createNewFile()) {
                // Both streams are opened before the inner try, so a failure while opening them
                // skips the callback and the snackbar and is rethrown by the outer catch.
                FileInputStream fileInputStream = new FileInputStream(source);
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                long copied = 0L;
                try {
                    byte[] buffer = new byte[8192];
                    for (int read = fileInputStream.read(buffer); read >= 0; read = fileInputStream.read(buffer)) {
                        fileOutputStream.write(buffer, 0, read);
                        copied += (long) read;
                    }
                    // Success requires the copied byte count to equal the source length, as in
                    // copyFileWithStreams.
                    if (new File(source).length() == copied) {
                        callback.invoke(true);
                    }
                } catch (Exception e) {
                    callback.invoke(false);
                    SnackbarNoOpCallback snackbarCallback = SnackbarNoOpCallback.INSTANCE;
                    View contentView = findViewById(android.R.id.content);
                    ViewGroup viewGroup = (ViewGroup) (!(contentView instanceof ViewGroup) ? null : contentView);
                    View view = null;
                    if (viewGroup != null) {
                        view = viewGroup.getChildAt(0);
                    }
                    if (view == null) {
                        throw new NullPointerException();
                    }
                    ViewKt.showSnackbarRes(view, R.string.copy_move_failed, 0, snackbarCallback);
                    Crashlytics.logException(e);
                    e.printStackTrace();
                } finally {
                    // Both streams are closed in finally after success or failure.
                    fileInputStream.close();
                    fileOutputStream.close();
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Tries three ways in turn and returns true as soon as one succeeds.
     */
    private final boolean deletePath(String path) {
        File file = new File(path);
        boolean deleted;
        // Counts as deleted without any delete call when the path is not otg:/ and the file
        // neither exists nor has any length; for example, a missing /sdcard/x.jpg gives true. An
        // otg:/ path always goes on to the fallbacks.
        if (!StringsKt.startsWith(path, "otg:/", false) && (!file.exists() && file.length() == 0L || file.delete())) {
            deleted = true;
        } else {
            deleted = false;
        }
        if (!deleted) {
            // First fallback: remove the entry through the media store helper.
            deleted = FileUtils.deleteFromMediaStore(this, file.getPath(), false);
            if (!deleted) {
                // Second fallback: delete through the Storage Access Framework when a DocumentFile
                // can be resolved for the path.
                DocumentFile documentFile = FileUtils.getDocumentFile(this, file.getPath());
                if (documentFile != null) {
                    try {
                        deleted = DocumentsContract.deleteDocument(getContentResolver(), documentFile.getUri());
                    } catch (Exception e) {
                        // a failed document deletion leaves the result false
                    }
                }
            }
        }
        return deleted;
    }

    // Rethrows checked exceptions from stream handling without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as it is.
        // Callers write throw sneakyThrow(...) so the compiler sees the statement end; the method
        // never actually returns.
        throw (T) thrown;
    }
}
