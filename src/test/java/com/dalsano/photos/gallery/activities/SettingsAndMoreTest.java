/*
 * Exercises the settings, About and Help screens under Robolectric by clicking rows and driving
 * the dialogs they open. Each test then checks both the values stored through AppConfig.getConfig
 * and the rebuilt screen. Theme changes recreate the activity, so those tests keep the
 * ActivityController and compare get() before and after. Outgoing links are read from the activity
 * shadow as started intents; installBrowser registers a handler so that the view intents resolve.
 * Waits use idle(), a 10 ms sleep followed by a main-looper idle, repeated in loops where more
 * time is needed.
 */
package com.dalsano.photos.gallery.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.extensions.ThemeIdKt;
import com.dalsano.photos.gallery.fragments.FoldersFragment;
import com.dalsano.photos.gallery.helpers.AppPreferences;
import com.dalsano.photos.gallery.models.CardViewStyle;
import com.dalsano.photos.gallery.views.LineColorPicker;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Settings rows for theme, colours, drawer header and album cards; the About and Help screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndMoreTest {
    private static void idle() throws InterruptedException {
        // A single round only; callers loop when the work they wait on may take longer.
        Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The theme, colour, drawer and card rows are pro-only: test code turns pro on, as a purchase would. */
    private static Application proApp() {
        Application app = RuntimeEnvironment.getApplication();
        // Writes to the package name plus "_preferences", the default shared-preferences file.
        // commit() is synchronous, so both flags are stored before any screen is built.
        app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit()
                .putBoolean("proUnlocked", true).putBoolean("proEnabled", true).commit();
        return app;
    }

    private static int themeResId(Activity activity) throws Exception {
        // Reads through reflection the theme resource the activity was built with, so it can be
        // compared with the id ThemeIdKt.getThemeId computes.
        return (Integer) android.view.ContextThemeWrapper.class.getMethod("getThemeResId").invoke(activity);
    }

    private static AlertDialog latestAlert() {
        // The cast throws ClassCastException if the latest dialog is not the androidx AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** A browser that takes the http(s) and market links the screens open. */
    private static void installBrowser(Application app) {
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        // The component must exist in the package manager before an intent filter can be attached
        // to it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Together with the market scheme below, VIEW intents with either scheme resolve to this
        // component.
        filter.addDataScheme("https");
        filter.addDataScheme("market");
        try {
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);
        } catch (Exception e) {
            // addIntentFilterForActivity declares a checked exception, which is rethrown unchecked
            // so callers need no throws clause.
            throw new RuntimeException(e);
        }
    }

    /**
     * Choosing the third base theme must store base theme 3 with a matching background colour and
     * recreate the screen with the theme id for the current primary colour.
     */
    @Test
    public void baseThemeIsStoredAndTheScreenIsRethemed() throws Exception {
        Application app = proApp();
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity before = controller.get();
        before.findViewById(R.id.setting_base_theme).performClick();
        AlertDialog dialog = latestAlert();
        RadioGroup group = dialog.findViewById(R.id.dialog_radio_group);
        // Five base themes are offered; the loop in the next test relies on the same count.
        assertEquals(5, group.getChildCount());
        ((RadioButton) group.getChildAt(2)).performClick(); // dark
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        AppPreferences config = AppConfig.getConfig(app);
        assertEquals(3, config.getBaseTheme());
        assertEquals(app.getColor(R.color.md_grey_800), config.getBackgroundColor());
        SettingsActivity after = controller.get();
        // A different instance from get() shows the activity was recreated rather than updated in
        // place.
        assertNotSame(before, after);
        assertEquals(ThemeIdKt.getThemeId(after, config.getPrimaryColor(), 3), themeResId(after));
    }

    /** Every base theme leaves the rows' titles readable on the screen's background. */
    @Test
    public void everyBaseThemeKeepsTheRowTitlesReadable() throws Exception {
        proApp();
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        // Each OK recreates the activity, so the row and the dialog are looked up again through
        // controller.get() on every pass.
        for (int theme = 0; theme < 5; theme++) {
            controller.get().findViewById(R.id.setting_base_theme).performClick();
            AlertDialog dialog = latestAlert();
            ((RadioButton) ((RadioGroup) dialog.findViewById(R.id.dialog_radio_group)).getChildAt(theme)).performClick();
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
            assertRowTitleReadable(controller.get());
        }
    }

    private static void assertRowTitleReadable(SettingsActivity activity) {
        View rows = activity.findViewById(R.id.setting_background);
        TextView title = rows.findViewById(R.id.setting_base_theme).findViewById(R.id.title);
        // calculateContrast gives the WCAG contrast ratio, for example 21 for black on white. 4.5
        // is the usual minimum for normal text. The background cast fails if the rows' background
        // is not a ColorDrawable.
        double contrast = ColorUtils.calculateContrast(title.getCurrentTextColor(), ((ColorDrawable) rows.getBackground()).getColor());
        assertTrue("contrast " + contrast, contrast >= 4.5);
    }

    /**
     * Primary, accent and navigation-bar pickers must each store their colour, and the screen must
     * apply it at once.
     */
    @Test
    public void colourPickersStoreTheirColoursAndRecolourTheScreen() throws Exception {
        Application app = proApp();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        AppPreferences config = AppConfig.getConfig(app);
        int oldPrimary = config.getPrimaryColor();

        // a tap on the first hue (red) of the upper row
        activity.findViewById(R.id.setting_primaryColor).performClick();
        idle();
        AlertDialog dialog = latestAlert();
        // x = 1 touches the picker's first swatch.
        touch(dialog.findViewById(R.id.primary_line_color_picker), 1);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        int primary = 0xFFF44336;
        // Making sure the pick changes the setting keeps the equality checks below from passing
        // when nothing was stored.
        assertTrue(primary != oldPrimary);
        assertEquals(primary, config.getPrimaryColor());
        // The toolbar colour follows the primary colour, and the toolbar is repainted with it
        // right away.
        assertEquals(primary, config.getToolbarColor());
        assertEquals(primary, ((ColorDrawable) activity.findViewById(R.id.toolbar).getBackground()).getColor());

        int oldAccent = config.getAccentColor();
        activity.findViewById(R.id.setting_accentColor).performClick();
        // The accent takes the darkest shade, the last swatch of the secondary row.
        int accent = pickShade(true);
        assertTrue(accent != oldAccent);
        assertEquals(accent, config.getAccentColor());
        // Picking an accent must leave the primary colour untouched.
        assertEquals(primary, config.getPrimaryColor());

        activity.findViewById(R.id.setting_navbar_color).performClick();
        // The navigation bar takes the lightest shade, the first swatch.
        int navbar = pickShade(false);
        assertTrue(navbar != primary);
        assertEquals(navbar, config.getNavbarColor());
        // The window's navigation bar is recoloured immediately.
        assertEquals(navbar, activity.getWindow().getNavigationBarColor());
    }

    /** Touches the darkest (or lightest) shade of the open colour picker and presses OK; returns the colour touched. */
    private static int pickShade(boolean darkest) throws Exception {
        idle();
        AlertDialog dialog = latestAlert();
        LineColorPicker shades = dialog.findViewById(R.id.secondary_line_color_picker);
        // For example, with a width of 500 the darkest shade is touched at x = 499 and the
        // lightest at x = 1.
        touch(shades, darkest ? shades.getWidth() - 1 : 1);
        // The colour is read before OK closes the dialog, so the return value is exactly the
        // touched shade.
        int color = shades.getCurrentColor();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        return color;
    }

    private static void touch(View view, float x) {
        // A zero width means the view was never laid out, and a touch at x would miss every
        // swatch.
        assertTrue(view.getWidth() > 0);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1, 0));
        // DOWN and then UP 10 ms later at the same point make a tap; y = 1 keeps it inside the
        // view's top edge.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, 1, 0));
    }

    /**
     * Reset must restore the default base theme, colours and user name, set the reset flag,
     * recreate the screen with a readable title, and keep album names legible on their cards.
     */
    @Test
    public void resetThemeRestoresTheDefaults() throws Exception {
        Application app = proApp();
        AppPreferences config = AppConfig.getConfig(app);
        // Non-default values are stored first, so every assertion after the reset proves something
        // changed back.
        config.setBaseTheme(5);
        config.setPrimaryColor(0xFF4CAF50);
        config.setAccentColor(0xFF9C27B0);
        config.setUserName("Someone");
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity before = controller.get();
        before.findViewById(R.id.setting_reset_theme).performClick();
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, config.getBaseTheme());
        assertEquals(app.getColor(R.color.default_primary), config.getPrimaryColor());
        assertEquals(app.getColor(R.color.default_accent), config.getAccentColor());
        assertEquals(app.getString(R.string.app_name), config.getUserName());
        assertTrue(config.getThemeReset());
        SettingsActivity after = controller.get();
        assertNotSame(before, after);
        assertEquals(ThemeIdKt.getThemeId(after, config.getPrimaryColor(), 1), themeResId(after));
        assertRowTitleReadable(after);

        // album names stand out from their cards, though the reset gives both the same colour
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File album = new File(Environment.getExternalStorageDirectory(), "Readable");
        // One photo in a new folder gives the albums grid a single card at position 0.
        album.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(album, "a.jpg"))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        for (CardViewStyle style : new CardViewStyle[] {CardViewStyle.MATERIAL, CardViewStyle.FLAT}) {
            config.setCardViewStyle(style.getValue());
            // A new main screen is built for each style, so the cards are inflated with that
            // style.
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            RecyclerView grid = null;
            // Polls up to 500 rounds until the folders adapter exists and has items. If it never
            // does, grid stays null and the test ends with an exception on the next call.
            for (int i = 0; i < 500 && (grid == null || grid.getAdapter().getItemCount() == 0); i++) {
                idle();
                FoldersFragment folders = MainActivity.getFoldersFragment(main);
                if (folders != null && FoldersFragment.getActionModeAdapter(folders) != null) grid = FoldersFragment.getActionModeAdapter(folders).getRecyclerView();
            }
            // An explicit 1080×1920 layout makes the view holder at position 0 exist.
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 1080, 1920);
            View card = grid.findViewHolderForAdapterPosition(0).itemView;
            int name = ((TextView) card.findViewById(R.id.folder_name)).getCurrentTextColor();
            int cardColour = ((CardView) card.findViewById(R.id.folder_card)).getCardBackgroundColor().getDefaultColor();
            // The name must reach a contrast of at least 3 against its card for both styles.
            assertTrue(style + ": contrast " + ColorUtils.calculateContrast(name, cardColour), ColorUtils.calculateContrast(name, cardColour) >= 3);
        }
    }

    @Test
    public void drawerPictureIsCroppedIntoTheAppFilesAndNameIsStored() throws Exception {
        Application app = proApp();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The source photo goes into DCIM, where the picker dialog lists it.
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "face.jpg");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        AppPreferences config = AppConfig.getConfig(app);

        // Each row starts the crop screen with its own request code: 70 for the profile picture
        // and 71 for the header.
        File picture = cropFromRow(activity, R.id.setting_drawer_profile_pic, 70);
        assertEquals(new File(app.getFilesDir(), "user_photo.jpg"), picture);
        assertEquals(picture.getPath(), config.getUserPhoto());
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picture.getPath(), o);
        // The decoded width of 40 shows the whole width of the 40×30 source was kept.
        assertEquals(40, o.outWidth);
        // No copy named like the result is left in the cache directory.
        assertFalse(new File(app.getCacheDir(), "user_photo.jpg").exists());

        // the header row: its own request code, its own setting
        File header = cropFromRow(activity, R.id.setting_drawer_header, 71);
        assertEquals(new File(app.getFilesDir(), "drawer_header.jpg"), header);
        assertEquals(header.getPath(), config.getDrawerHeader());
        // Cropping the header must not overwrite the stored profile photo.
        assertEquals(picture.getPath(), config.getUserPhoto());

        activity.findViewById(R.id.setting_drawer_name).performClick();
        idle();
        AlertDialog nameDialog = latestAlert();
        ((EditText) nameDialog.findViewById(R.id.rename_item_name)).setText("Ann");
        nameDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // OK in the rename dialog stores the typed text as the user name.
        assertEquals("Ann", config.getUserName());
    }

    /** A tap on the row, on the first photo offered, and OK on the crop screen; returns the file the crop was kept as. */
    private static File cropFromRow(SettingsActivity activity, int row, int requestCode) throws Exception {
        activity.findViewById(row).performClick();
        idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker's layout is searched for its first RecyclerView, since the dialog exposes no
        // id for it here.
        RecyclerView grid = findRecycler(picker.getWindow().getDecorView());
        // Thumbnails load asynchronously, so the loop waits up to 100 rounds for the first child.
        for (int i = 0; i < 100 && grid.getChildCount() == 0; i++) idle();
        grid.getChildAt(0).performClick();
        // The picker starts the crop screen for a result from the settings activity, and the
        // request code identifies which row asked.
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, crop.requestCode);
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // the crop screen: OK writes the crop and answers RESULT_OK
        UCropActivity cropScreen = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        // A RoboMenuItem with no id is handed straight to the crop screen's handler.
        cropScreen.onOptionsItemSelected(new RoboMenuItem());
        // Hands the crop screen's own result code and intent back to the settings activity, as the
        // system would.
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
        idle();
        // The expected location is the app's files directory plus the file name of the crop
        // output.
        File kept = new File(activity.getFilesDir(), new File(UCrop.getOutput(crop.intent).getPath()).getName());
        assertTrue(kept.exists());
        return kept;
    }

    private static RecyclerView findRecycler(View view) {
        // Depth-first search: the first RecyclerView found wins, and null comes back when the tree
        // has none.
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The card dialog must label every option and, on OK, store the flat style and both toggled
     * checkboxes, then close.
     */
    @Test
    public void cardStyleDialogSavesStyleAndToggles() throws Exception {
        Application app = proApp();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        activity.findViewById(R.id.setting_card_view).performClick();
        idle();
        AlertDialog dialog = latestAlert();
        // every style and option is labelled
        assertEquals(activity.getString(R.string.card_style_flat), ((RadioButton) dialog.findViewById(R.id.radio_card_flat)).getText().toString());
        // Every other style and option must have non-empty text.
        for (int id : new int[] {R.id.radio_card_material, R.id.radio_card_compact, R.id.radio_card_elegant, R.id.radio_card_modern, R.id.show_media_count, R.id.show_folder_path})
            assertFalse(((TextView) dialog.findViewById(id)).getText().toString().isEmpty());
        ((RadioButton) dialog.findViewById(R.id.radio_card_flat)).performClick();
        ((CheckBox) dialog.findViewById(R.id.show_media_count)).performClick();
        ((CheckBox) dialog.findViewById(R.id.show_folder_path)).performClick();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        AppPreferences config = AppConfig.getConfig(app);
        assertEquals(CardViewStyle.FLAT.getValue(), config.getCardViewStyle());
        // performClick flips each checkbox, so these results mean the media count started shown
        // and the folder path started hidden.
        assertFalse(config.isShowMediaCount());
        assertTrue(config.isShowFolderPath());
        // OK also dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aboutScreenLinksAndLicences() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Registered before the screen is built, so every link the screen opens resolves to the
        // fake browser.
        installBrowser(app);
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.ll_about_support_rate).performClick();
        idle();
        Intent rate = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rate row opens the store's market details for this package.
        assertEquals("market://details?id=" + app.getPackageName(), rate.getDataString());

        activity.findViewById(R.id.ll_about_website).performClick();
        idle();
        // The website row opens a fixed https address.
        assertEquals("https://www.app-site.example/", shadow.getNextStartedActivity().getDataString());

        activity.findViewById(R.id.about_app_info).performClick();
        Intent info = shadow.getNextStartedActivity();
        // The app-info row opens the system settings page for this package.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.getAction());
        assertEquals("package:" + app.getPackageName(), info.getDataString());

        activity.findViewById(R.id.ll_about_thanks).performClick();
        // The thanks row opens the Help screen.
        assertEquals(HelpActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.ll_about_licences).performClick();
        idle();
        AlertDialog licences = latestAlert();
        assertTrue(licences.isShowing());
        // The licences dialog's text is read from its standard message view.
        String text = ((TextView) licences.findViewById(android.R.id.message)).getText().toString();
        // Only the Glide and ExoPlayer titles are checked; the text may list more.
        assertTrue(text.contains(app.getString(R.string.glide_title)));
        assertTrue(text.contains(app.getString(R.string.exoplayer_title)));
    }

    @Test
    public void helpScreenSendsMailAndOpensHelpCentre() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        installBrowser(app);
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.ll_about_report_bug).performClick();
        Intent chooser = shadow.getNextStartedActivity();
        // The bug report is wrapped in a chooser, and the mail intent travels inside it as
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // message/rfc822 restricts the send to mail apps; the recipient is the app's email string
        // resource.
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[]{app.getString(R.string.email)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // The subject is the report-bug label followed by a fixed version suffix.
        assertEquals(app.getString(R.string.about_support_report_bug) + " - v1.0.2.5", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        activity.findViewById(R.id.help_center_card).performClick();
        idle();
        Intent web = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // The help card opens the help page under the same site.
        assertEquals("https://www.app-site.example/help/", web.getDataString());
    }
}
