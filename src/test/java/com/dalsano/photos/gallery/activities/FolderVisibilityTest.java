/*
 * Robolectric tests checking that hiding a folder with a .nomedia file, or excluding it in the
 * config, removes it from the scanned albums, and that unhiding or including it brings it back.
 * They work both through direct calls and through the Hidden albums and Excluded folders screens.
 * Each test writes small JPEGs into its own folders under external storage. scannedFolders wipes
 * the database, runs the loader to completion and returns the directory paths it stored; a folder
 * counts as shown exactly when it is in that set. Asynchronous steps are awaited by loops that
 * sleep 10 ms and idle the main looper, bounded at 3000 rounds.
 */
package com.dalsano.photos.gallery.activities;

import static com.dalsano.photos.gallery.activities.AppThreads.appThreadRunning;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.adapters.DirectoryAdapter;
import com.dalsano.photos.gallery.adapters.ExcludedFolderAdapter;
import com.dalsano.photos.gallery.asynctasks.InitialMediaLoader;
import com.dalsano.photos.gallery.database.GalleryDatabase;
import com.dalsano.photos.gallery.extensions.ActivityExtensionsKt;
import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.fragments.FoldersFragment;
import com.dalsano.photos.gallery.fragments.HiddenFoldersFragment;
import com.dalsano.photos.gallery.models.Directory;
import com.dalsano.photos.gallery.models.FileDirItem;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Hiding a folder (.nomedia) and excluding one take it out of the scanned albums; unhiding/including brings it back. */
@RunWith(RobolectricTestRunner.class)
public class FolderVisibilityTest {
    /**
     * Writes an 8×8 JPEG at quality 90. mkdirs is harmless when the folder already exists.
     */
    private static void image(File dir, String name) throws Exception {
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /**
     * The same method runs both before and after each test, so a test starts with empty tables and
     * leaves none behind.
     */
    @Before
    @After
    public void clearDatabase() {
        GalleryDatabase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables();
    }

    @Before
    public void grant() {
        // Granted before each test, so the activities and the loader find storage permission held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static Set<String> scannedFolders(Context ctx) throws Exception {
        // Cleared first, so the directory table afterwards holds only what this scan found.
        GalleryDatabase.getInstance(ctx).clearAllTables();
        // get() blocks until the loader's work returns, so the directory table is complete when it
        // is read below. The result callback is ignored.
        new InitialMediaLoader(ctx, loaded -> Unit.INSTANCE).execute().get();
        Set<String> paths = new HashSet<>();
        for (Directory dir : GalleryDatabase.getInstance(ctx).getDirectoryDao().getAll()) {
            paths.add(dir.getPath());
        }
        return paths;
    }

    private static void waitFor(AtomicBoolean flag) throws Exception {
        // Up to 3000 rounds, each idling and then sleeping 10 ms, which is about 30 seconds before
        // the assertion fails with "callback not called".
        for (int i = 0; i < 3000 && !flag.get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("callback not called", flag.get());
    }

    @Test
    public void hideAndUnhideFolder() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        File root = Environment.getExternalStorageDirectory();
        File shown = new File(root, "FvShown");
        File folder = new File(root, "FvPrivate");
        image(shown, "a.jpg");
        image(folder, "b.jpg");
        // The folder is confirmed as scanned before hiding, so its later absence comes from the
        // hide.
        assertTrue(scannedFolders(ctx).contains(folder.getAbsolutePath()));

        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ArrayList<FileDirItem> items = new ArrayList<>();
        // The folder itself is the item hidden, not the image inside it.
        items.add(new FileDirItem(folder.getAbsolutePath(), folder.getName(), true));
        AtomicBoolean hidden = new AtomicBoolean();
        activity.hideFileDirItems(items, () -> { hidden.set(true); return Unit.INSTANCE; });
        waitFor(hidden);

        // Hiding works by writing a .nomedia file into the folder.
        assertTrue(new File(folder, ".nomedia").exists());
        // config.hiddenFolders is filled from the MediaScannerConnection callback, which Robolectric never calls.
        Set<String> afterHide = scannedFolders(ctx);
        assertFalse(afterHide.contains(folder.getAbsolutePath()));
        // The other folder is still found, which shows the scan was not simply empty.
        assertTrue(afterHide.contains(shown.getAbsolutePath()));

        // On a device the scan callback has put the folder on the hidden list by now.
        AppConfig.getConfig(ctx).addHiddenFolder(folder.getAbsolutePath());
        AtomicBoolean unhidden = new AtomicBoolean();
        // Unhiding runs asynchronously and reports only through the callback.
        ActivityExtensionsKt.unhideFolder(activity, folder.getAbsolutePath(), () -> { unhidden.set(true); return Unit.INSTANCE; });
        waitFor(unhidden);

        // Unhiding deletes the .nomedia file and removes the folder from the hidden list in the
        // config.
        assertFalse(new File(folder, ".nomedia").exists());
        assertFalse(AppConfig.getConfig(ctx).getHiddenFolders().contains(folder.getAbsolutePath()));
        assertTrue(scannedFolders(ctx).contains(folder.getAbsolutePath()));
    }

    @Test
    public void excludeAndIncludeFolder() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        File root = Environment.getExternalStorageDirectory();
        File folder = new File(root, "FvSkip");
        image(folder, "c.jpg");
        image(new File(root, "FvKeep"), "d.jpg");
        // Confirmed as scanned before it is excluded.
        assertTrue(scannedFolders(ctx).contains(folder.getAbsolutePath()));

        ExcludedFolders screen = Robolectric.buildActivity(ExcludedFolders.class).setup().get();
        // run() is called on the test thread, so the config is updated when it returns.
        new AddExcludedPathTask(screen, folder.getAbsolutePath()).run();
        assertTrue(AppConfig.getConfig(ctx).getExcludedFolders().contains(folder.getAbsolutePath()));
        Set<String> afterExclude = scannedFolders(ctx);
        assertFalse(afterExclude.contains(folder.getAbsolutePath()));
        // Only the excluded folder drops out; its sibling stays.
        assertTrue(afterExclude.contains(new File(root, "FvKeep").getAbsolutePath()));

        // Removing the exclusion also puts the folder on the included list, as the next two
        // assertions show.
        new RemoveExcludedPathTask(screen, folder.getAbsolutePath()).run();
        assertFalse(AppConfig.getConfig(ctx).getExcludedFolders().contains(folder.getAbsolutePath()));
        assertTrue(AppConfig.getConfig(ctx).getIncludedFolders().contains(folder.getAbsolutePath()));
        assertTrue(scannedFolders(ctx).contains(folder.getAbsolutePath()));
    }

    /**
     * One round of waiting: a 10 ms sleep followed by an idle of the main looper.
     */
    private static void settle() throws Exception {
        Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The rows of a list, laid out on a phone-sized screen. */
    private static RecyclerView laidOut(RecyclerView list) {
        // An exact 1080×1920 measure and layout makes the RecyclerView bind holders for its
        // visible rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static List<String> hiddenPage(MainActivity main) {
        List<String> paths = new ArrayList<>();
        // Returns an empty list while the page is not attached yet, so loops can poll before it
        // exists.
        Fragment page = main.getSupportFragmentManager().findFragmentByTag("frag_hidden");
        if (page != null) for (Directory dir : HiddenFoldersFragment.getDirectories((HiddenFoldersFragment) page)) paths.add(dir.getPath());
        return paths;
    }

    private static List<String> albums(MainActivity main) {
        List<String> paths = new ArrayList<>();
        // Reads the current directory list of the albums tab through its static accessor.
        for (Directory dir : FoldersFragment.getCurrentDirectories(MainActivity.getFoldersFragment(main))) paths.add(dir.getPath());
        return paths;
    }

    @Test
    public void hiddenAlbumsPageListsTheHiddenFolderAndUnhidesIt() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File shown = new File(root, "HpShown");
        File secret = new File(root, "HpSecret");
        image(shown, "a.jpg");
        image(secret, "b.jpg");
        // Creating .nomedia before the app starts marks the folder as hidden from the start. The
        // assertTrue checks that the file did not already exist.
        assertTrue(new File(secret, ".nomedia").createNewFile());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The true argument makes MaterialDrawer fire the item's click handling, as a tap would.
        MainActivity.getDrawerResult(main).setSelection(102, true); // drawer: Hidden albums
        for (int i = 0; i < 3000 && !hiddenPage(main).contains(secret.getAbsolutePath()); i++) settle();
        // Fifty more rounds, about half a second, let any further loading finish before the exact
        // list is compared.
        for (int i = 0; i < 50; i++) settle();
        // The page lists only the hidden folder. The shown folder, which has no .nomedia, is not
        // on it.
        assertEquals(Collections.singletonList(secret.getAbsolutePath()), hiddenPage(main));
        // the albums tab of a later start still leaves it out
        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until no app thread is running and the shown folder is listed, so the absence
        // check runs on a finished scan.
        for (int i = 0; i < 3000 && (appThreadRunning() || !albums(later).contains(shown.getAbsolutePath())); i++) settle();
        assertFalse(albums(later).contains(secret.getAbsolutePath()));

        // a long press on its card, then Unhide in the bar
        HiddenFoldersFragment page = (HiddenFoldersFragment) main.getSupportFragmentManager().findFragmentByTag("frag_hidden");
        DirectoryAdapter adapter = HiddenFoldersFragment.getAdapter(page);
        // Adapter positions count the headers first, so the header count is the position of the
        // first card.
        RecyclerView.ViewHolder card = laidOut(adapter.getRecyclerView()).findViewHolderForAdapterPosition(adapter.getHeaderCount());
        // performLongClick returns true only when the card handled the long press, which starts
        // selection.
        assertTrue(card.itemView.performLongClick());
        settle();
        // The unhide action must be visible in the selection bar before it is invoked.
        assertTrue(adapter.getActMode().getMenu().findItem(R.id.cab_unhide).isVisible());
        assertTrue(adapter.getActMode().getMenu().performIdentifierAction(R.id.cab_unhide, 0));
        // Polls until the page drops the folder after unhiding.
        for (int i = 0; i < 3000 && hiddenPage(main).contains(secret.getAbsolutePath()); i++) settle();

        assertFalse(new File(secret, ".nomedia").exists());
        assertFalse(hiddenPage(main).contains(secret.getAbsolutePath()));
        for (int i = 0; i < 3000 && appThreadRunning(); i++) settle(); // the tabs' scans end before the database is cleared
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Returns an empty list until the list's adapter is the excluded-folder adapter, so it can
        // be polled from the start.
        if (list.getAdapter() instanceof ExcludedFolderAdapter) for (FileDirItem item : ((ExcludedFolderAdapter) list.getAdapter()).getItems()) names.add(item.getName());
        return names;
    }

    private static View row(RecyclerView list, String name) {
        // Callers wait until name is listed first. Otherwise indexOf gives -1 and no view holder
        // is found.
        return laidOut(list).findViewHolderForAdapterPosition(names(list).indexOf(name)).itemView;
    }

    @Test
    public void excludedFoldersScreenIncludesATickedFolderAndExcludesAnUnticked() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        File folder = new File(Environment.getExternalStorageDirectory(), "ExZoo");
        image(folder, "z.jpg");

        // Settings → Excluded folders: the first time an explanation, whose OK opens the screen
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The first time, this shows an explanation dialog instead of opening the screen directly.
        settings.findViewById(R.id.setting_excluded).performClick();
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The screen is built from the intent that the dialog's OK started from Settings.
        ExcludedFolders screen = Robolectric.buildActivity(ExcludedFolders.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        RecyclerView list = screen.findViewById(R.id.manage_folders_list);
        String internal = ctx.getString(R.string.internal_storage);
        // The list fills asynchronously and is polled for the internal storage label.
        for (int i = 0; i < 3000 && !names(list).contains(internal); i++) settle();
        assertEquals(Collections.singletonList(internal), names(list)); // the storage roots, not "/"

        // Tapping the storage row opens it and lists its subfolders, among them ExZoo.
        row(list, internal).performClick();
        for (int i = 0; i < 3000 && !names(list).contains("ExZoo"); i++) settle();
        // The row's icon view acts as its tick box.
        View box = row(list, "ExZoo").findViewById(R.id.list_item_icon);
        box.performClick(); // tick
        // Ticking is saved asynchronously, so the config is polled until the folder appears among
        // the included ones.
        for (int i = 0; i < 3000 && !AppConfig.getConfig(ctx).getIncludedFolders().contains(folder.getAbsolutePath()); i++) settle();
        assertTrue(AppConfig.getConfig(ctx).getIncludedFolders().contains(folder.getAbsolutePath()));
        // The tick includes the folder without adding it to the excluded list.
        assertFalse(AppConfig.getConfig(ctx).getExcludedFolders().contains(folder.getAbsolutePath()));

        box.performClick(); // untick
        for (int i = 0; i < 3000 && AppConfig.getConfig(ctx).getIncludedFolders().contains(folder.getAbsolutePath()); i++) settle(); // excluded first, then un-included
        assertTrue(AppConfig.getConfig(ctx).getExcludedFolders().contains(folder.getAbsolutePath()));
        assertFalse(AppConfig.getConfig(ctx).getIncludedFolders().contains(folder.getAbsolutePath()));
    }
}
