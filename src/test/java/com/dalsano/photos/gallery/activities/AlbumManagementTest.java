/*
 * Drives the main screen under Robolectric on real files. Each test writes small JPEGs under
 * external storage, builds MainActivity and polls until the albums tab lists those folders. It
 * then acts through the menu, the drawer, dialogs and the multi-select bar, and checks the config,
 * the file system and the listing. settle lets background work progress and then runs the main
 * looper, and bounded loops of settle wait for asynchronous results. The database is emptied
 * around each test and storage permissions are granted first, so every scan starts with no cached
 * rows.
 */
package com.dalsano.photos.gallery.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.adapters.DirectoryAdapter;
import com.dalsano.photos.gallery.database.GalleryDatabase;
import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.fragments.FoldersFragment;
import com.dalsano.photos.gallery.fragments.HiddenFoldersFragment;
import com.dalsano.photos.gallery.helpers.AppPreferences;
import com.dalsano.photos.gallery.models.AlbumCover;
import com.dalsano.photos.gallery.models.Directory;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/**
 * The albums' own jobs: create an album (menu, drawer), the hidden albums page and its lock, and pin,
 * exclude and change a cover from the albums tab's multi-select bar.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumManagementTest {
    /**
     * Robolectric's external storage root; the tests write their album folders here for the app's
     * scan to find.
     */
    private final File root = Environment.getExternalStorageDirectory();

    /**
     * Runs both before and after each test, so directory rows cached by one test do not reach the
     * next test's scan.
     */
    @Before
    @After
    public void clearDatabase() {
        GalleryDatabase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables();
    }

    /**
     * Grants both storage permissions on the shadow application before each test, so the app's
     * permission checks pass.
     */
    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Writes a 40x30 JPEG at quality 90, creating missing parent folders first. It returns the
     * file so that callers can take its folder with getParentFile.
     */
    private static File jpeg(File file, long modified) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Set after the stream has closed, so the write cannot move the time afterwards. Tests use
        // these times to order photos: for example, 1_600_000_100_000 is 100 000 ms, that is 100
        // seconds, newer than 1_600_000_000_000.
        file.setLastModified(modified);
        return file;
    }

    /**
     * One polling step: the 10 ms sleep gives background threads time to post their results, and
     * idling the main looper then runs everything queued on it.
     */
    private static void settle() throws Exception {
        Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Folder paths in the order the albums tab currently holds them, so index 0 is the first card.
     */
    private static List<String> listed(FoldersFragment folders) {
        List<String> paths = new ArrayList<>();
        for (Directory d : FoldersFragment.getCurrentDirectories(folders)) paths.add(d.getPath());
        return paths;
    }

    /** The albums tab of a fresh main screen once its scan lists every one of dirs. */
    private static FoldersFragment albumsTab(MainActivity main, File... dirs) throws Exception {
        FoldersFragment folders = MainActivity.getFoldersFragment(main);
        assertNotNull(folders);
        // At most 500 rounds, which is about 5 seconds of sleeps. If a folder never shows up, the
        // loop ends anyway and the caller's own asserts fail instead.
        for (int i = 0; i < 500; i++) {
            settle();
            boolean all = true;
            // &= keeps all false once any folder is missing from the current listing.
            for (File dir : dirs) all &= listed(folders).contains(dir.getAbsolutePath());
            if (all) break;
        }
        // Twenty more rounds let the updates that follow the first full listing land before the
        // test acts on it.
        for (int i = 0; i < 20; i++) settle();
        return folders;
    }

    /** A long press on the folder's card starts the multi-select bar with that folder selected. */
    private static DirectoryAdapter longPress(FoldersFragment folders, File dir) throws Exception {
        DirectoryAdapter adapter = FoldersFragment.getActionModeAdapter(folders);
        int position = listed(folders).indexOf(dir.getAbsolutePath());
        assertTrue(dir + " not listed", position >= 0);
        RecyclerView grid = adapter.getRecyclerView();
        // Measuring and laying out at an exact 1080x1920 makes the grid create view holders.
        // Without a layout pass, findViewHolderForAdapterPosition returns null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
        // A position that does not fit in the 1080x1920 area has no holder and fails here.
        assertNotNull(holder);
        // performLongClick returns true only when a long-click listener handled the press.
        assertTrue(holder.itemView.performLongClick());
        settle();
        // pressBarItem relies on this active state, because it reads the bar's menu through
        // getActMode.
        assertTrue(adapter.isActModeActive());
        return adapter;
    }

    /** A tap on an item of the multi-select bar's menu. */
    private static void pressBarItem(DirectoryAdapter adapter, int id) throws Exception {
        // Flags are 0. performIdentifierAction returns false when no item has that id or nothing
        // handled it, and the assert then fails.
        assertTrue(adapter.getActMode().getMenu().performIdentifierAction(id, 0));
        settle();
    }

    /**
     * Menu path for creating an album: the folder browser's positive button opens one name dialog,
     * and confirming it creates the folder and records it.
     */
    @Test
    public void createAlbumFromTheMenu() throws Exception {
        // A photo in CreateSeen gives the tab a folder to wait for, so the menu acts on a loaded
        // screen.
        jpeg(new File(root, "CreateSeen/a.jpg"), 1_600_000_000_000L);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FoldersFragment folders = albumsTab(main, new File(root, "CreateSeen"));

        // The menu item is a RoboMenuItem handed straight to the fragment; true means the fragment
        // handled it.
        assertTrue(folders.onOptionsItemSelected(new RoboMenuItem(R.id.create_new_folder)));
        settle();
        // the folder browser opens on the internal storage; "Create album" there asks the name
        AlertDialog browser = (AlertDialog) ShadowDialog.getLatestDialog();
        // The browser's positive button leads to the name dialog, which is taken as the latest
        // dialog next.
        browser.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        AlertDialog nameDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) nameDialog.findViewById(R.id.folder_name)).setText("Holidays");
        nameDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Twenty rounds let the folder creation and the closing of both dialogs finish.
        for (int i = 0; i < 20; i++) settle();

        // one name is asked: the album is made on the internal storage and kept as the saved folder
        File album = new File(root, "Holidays");
        assertTrue(album.isDirectory());
        // The new folder holds no files.
        assertEquals(0, album.list().length);
        assertFalse(nameDialog.isShowing());
        assertFalse(browser.isShowing());
        // The latest dialog is the name dialog or a later one, so it not showing means no further
        // dialog stayed open.
        assertFalse("a second name dialog opened", ShadowDialog.getLatestDialog().isShowing());
        // The saved-folder setting now holds the new album's absolute path.
        assertEquals(album.getAbsolutePath(), AppConfig.getConfig(main).getSavedFolder());
    }

    /**
     * A name that already exists under root is refused inside the name dialog, with no change on
     * disk or in the config.
     */
    @Test
    public void createAlbumRefusesATakenName() throws Exception {
        // Taken already exists and holds one photo, so entering its name collides.
        File taken = jpeg(new File(root, "Taken/a.jpg"), 1_600_000_000_000L).getParentFile();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FoldersFragment folders = albumsTab(main, taken);

        folders.onOptionsItemSelected(new RoboMenuItem(R.id.create_new_folder));
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The name dialog that follows is read as the latest dialog.
        settle();
        AlertDialog nameDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) nameDialog.findViewById(R.id.folder_name)).setText("Taken");
        nameDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();

        // the dialog stays open with the error, and the folder is left as it was
        assertTrue(nameDialog.isShowing());
        // folder_error must be visible and must carry the name_taken string.
        TextView error = nameDialog.findViewById(R.id.folder_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(main.getString(R.string.name_taken), error.getText().toString());
        // Still one entry: the existing folder's content was left as it was.
        assertEquals(1, taken.list().length);
        // No saved folder was recorded for the refused name.
        assertEquals("", AppConfig.getConfig(main).getSavedFolder());
    }

    @Test
    public void drawerCreateAlbumOpensTheFolderBrowser() throws Exception {
        jpeg(new File(root, "DrawerSeen/a.jpg"), 1_600_000_000_000L);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        albumsTab(main, new File(root, "DrawerSeen"));

        // Drawer item 101 is selected through MainActivity's static hook instead of a tap on the
        // drawer.
        MainActivity.selectDrawerItem(main, 101);
        settle();
        // Afterwards the main screen must be on page 1 and show a dialog whose positive button
        // reads drawer_create_album.
        assertEquals(1, main.getCurrentPage());
        AlertDialog browser = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(browser);
        assertTrue(browser.isShowing());
        assertEquals(main.getString(R.string.drawer_create_album), browser.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    /** The hidden albums page that drawer item 102 lays over the tabs, once it lists dir. */
    private static HiddenFoldersFragment openHiddenAlbums(MainActivity main, File dir) throws Exception {
        // The loop below polls up to 500 rounds for the fragment tagged frag_hidden to exist and
        // list dir, and it stops early once both hold.
        MainActivity.selectDrawerItem(main, 102);
        HiddenFoldersFragment hidden = null;
        for (int i = 0; i < 500; i++) {
            settle();
            hidden = (HiddenFoldersFragment) main.getSupportFragmentManager().findFragmentByTag("frag_hidden");
            if (hidden != null && hiddenListed(hidden).contains(dir.getAbsolutePath())) break;
        }
        // Only the fragment's presence is asserted here; callers check the listing themselves.
        assertNotNull(hidden);
        return hidden;
    }

    /**
     * Paths the hidden page currently lists, in its order.
     */
    private static List<String> hiddenListed(HiddenFoldersFragment hidden) {
        List<String> paths = new ArrayList<>();
        for (Directory d : HiddenFoldersFragment.getDirectories(hidden)) paths.add(d.getPath());
        return paths;
    }

    private static View overlay(HiddenFoldersFragment hidden) {
        // The overlay is looked up inside the fragment's own root view, not the activity's view.
        return hidden.getRootView().findViewById(R.id.hidden_overlay);
    }

    /**
     * Without a password setting, the hidden page stays uncovered through a trip to the
     * background, and back returns to the tabs.
     */
    @Test
    public void hiddenAlbumsWithoutProtectionStayOpen() throws Exception {
        File dir = jpeg(new File(root, "HiddenOpen/a.jpg"), 1_600_000_000_000L).getParentFile();
        // dir is added to the config's folder paths before the activity starts, and the hidden
        // page is then expected to list it.
        AppConfig.getConfig(RuntimeEnvironment.getApplication()).addFolderPath(dir.getAbsolutePath());
        // The controller is kept so the test can drive the activity through pause, stop, start and
        // resume.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        HiddenFoldersFragment hidden = openHiddenAlbums(controller.get(), dir);
        assertTrue(hiddenListed(hidden).contains(dir.getAbsolutePath()));
        assertEquals(View.GONE, overlay(hidden).getVisibility());

        // the app goes to the background and comes back: no cover, no password
        controller.pause().stop();
        // Runs the work queued while the activity moves to the background, before it is brought
        // back.
        settle();
        controller.start().resume();
        settle();
        assertEquals(View.GONE, overlay(hidden).getVisibility());
        Dialog latest = ShadowDialog.getLatestDialog();
        // Either no dialog was ever shown or only closed ones remain, so nothing asks for a
        // password.
        assertTrue(latest == null || !latest.isShowing());

        // back leaves the page for the tabs (the drawer, open on the first launch, closes without its animation here)
        MainActivity.getDrawerResult(controller.get()).getDrawerLayout().closeDrawer(GravityCompat.START, false);
        // Back is sent only after the drawer has been closed.
        controller.get().onBackPressed();
        settle();
        // findFragmentByTag returns null once the hidden page has been removed.
        assertEquals(null, controller.get().getSupportFragmentManager().findFragmentByTag("frag_hidden"));
        assertNotNull(controller.get().findViewById(R.id.tabs));
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.viewpager).getVisibility());
    }

    /**
     * With a password on hidden albums, the page is covered whenever the activity pauses and is
     * uncovered only by the right PIN. Returning from an album opened on the page asks for
     * nothing.
     */
    @Test
    public void protectedHiddenAlbumsLockWhenLeftAndOpenWithThePin() throws Exception {
        File dir = jpeg(new File(root, "HiddenLocked/a.jpg"), 1_600_000_000_000L).getParentFile();
        AppPreferences config = AppConfig.getConfig(RuntimeEnvironment.getApplication());
        config.addFolderPath(dir.getAbsolutePath());
        // Enables the password for hidden albums with protection type 1, and stores as the hash
        // the SHA-1 hex of 1234 that sha1 below produces.
        config.setPasswordOnHidden(true);
        config.setProtectionType(1);
        config.setPasswordHash(sha1("1234"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        HiddenFoldersFragment hidden = openHiddenAlbums(controller.get(), dir);
        assertTrue(hiddenListed(hidden).contains(dir.getAbsolutePath()));

        // opening from the drawer covers the list and asks the PIN: a wrong one is refused
        assertEquals(View.VISIBLE, overlay(hidden).getVisibility());
        // Right after the page opens, the PIN dialog is the latest dialog.
        AlertDialog first = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        // A wrong PIN leaves the dialog open and the list covered.
        Screens.enterPin(first, "9999");
        assertTrue(first.isShowing());
        assertEquals(View.VISIBLE, overlay(hidden).getVisibility());
        Screens.enterPin(first, "1234");
        assertEquals(View.GONE, overlay(hidden).getVisibility());

        // an album opened from the page: coming back from it asks nothing
        RecyclerView grid = hidden.getRootView().findViewById(R.id.directories_grid);
        // Taps the folder's card; its adapter position comes from the same order that hiddenListed
        // reads.
        grid.findViewHolderForAdapterPosition(hiddenListed(hidden).indexOf(dir.getAbsolutePath())).itemView.performClick();
        // getNextStartedActivity takes the launch intent off the shadow's queue, and that intent
        // must target MediaActivity.
        assertEquals(MediaActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop();
        settle();
        // restart runs the restart path before start and resume, as when the user comes back from
        // the opened album.
        controller.restart().resume();
        settle();
        assertEquals(View.GONE, overlay(hidden).getVisibility());
        // The latest dialog is the earlier, already dismissed one, so returning from the album
        // asked for no PIN.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // leaving covers the list; coming back asks the PIN
        controller.pause();
        // pause alone, before stop, already covers the list.
        assertEquals(View.VISIBLE, overlay(hidden).getVisibility());
        controller.stop();
        settle();
        controller.start().resume();
        settle();
        assertEquals(View.VISIBLE, overlay(hidden).getVisibility());
        // The PIN dialog shown on return; the right PIN closes it and removes the overlay.
        AlertDialog pinDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(pinDialog.isShowing());
        Screens.enterPin(pinDialog, "1234");
        assertFalse(pinDialog.isShowing());
        assertEquals(View.GONE, overlay(hidden).getVisibility());

        // a screen on top that only pauses this one covers the list too; back in front, the PIN opens it
        controller.pause();
        assertEquals(View.VISIBLE, overlay(hidden).getVisibility());
        // resume after a bare pause brings up a new PIN dialog, which is checked through
        // getLatestDialog.
        controller.resume();
        settle();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        Screens.enterPin(again, "1234");
        assertEquals(View.GONE, overlay(hidden).getVisibility());
    }

    /**
     * Lowercase hex of the SHA-1 digest, two digits per byte via %02x, so the 20 digest bytes give
     * 40 characters. getBytes uses the default charset, and for the digits 1234 every
     * ASCII-compatible charset gives the same bytes.
     */
    private static String sha1(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("SHA-1").digest(text.getBytes())) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    /**
     * Pinning the last listed folder moves it to the top of the next listing, and unpinning
     * removes it from the pinned set again.
     */
    @Test
    public void pinnedFolderIsListedFirst() throws Exception {
        File a = jpeg(new File(root, "PinA/a.jpg"), 1_600_000_000_000L).getParentFile();
        // PinB is 100 seconds newer than PinA, so the two folders differ in date.
        File b = jpeg(new File(root, "PinB/b.jpg"), 1_600_000_100_000L).getParentFile();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FoldersFragment folders = albumsTab(main, a, b);
        List<String> before = listed(folders);
        System.out.println("before pin " + before);
        // The last listed folder is the one pinned, so its move to index 0 is visible whatever
        // order the tab used before.
        File last = new File(before.get(before.size() - 1));

        DirectoryAdapter adapter = longPress(folders, last);
        pressBarItem(adapter, R.id.cab_pin);
        assertTrue(AppConfig.getConfig(main).getPinnedFolders().contains(last.getAbsolutePath()));
        // Pinning also closes the multi-select bar.
        assertFalse(adapter.isActModeActive());

        // the next time the albums are listed, the pinned folder comes first
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A fresh activity scans and lists the albums again, with the pin now stored in the
        // config.
        List<String> after = listed(albumsTab(again, a, b));
        System.out.println("after pin " + after);
        assertEquals(last.getAbsolutePath(), after.get(0));

        // Unpinning through the bar on the second activity's tab removes the path from the pinned
        // set again.
        pressBarItem(longPress(MainActivity.getFoldersFragment(again), last), R.id.cab_unpin);
        assertFalse(AppConfig.getConfig(again).getPinnedFolders().contains(last.getAbsolutePath()));
    }

    /**
     * An excluded folder is recorded in the config and is missing from the next listing.
     */
    @Test
    public void excludedFolderLeavesTheAlbums() throws Exception {
        File keep = jpeg(new File(root, "ExKeep/a.jpg"), 1_600_000_000_000L).getParentFile();
        File skip = jpeg(new File(root, "ExSkip/b.jpg"), 1_600_000_100_000L).getParentFile();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FoldersFragment folders = albumsTab(main, keep, skip);

        // Excludes skip through the bar; the path then appears among the config's excluded
        // folders.
        pressBarItem(longPress(folders, skip), R.id.cab_exclude);
        assertTrue(AppConfig.getConfig(main).getExcludedFolders().contains(skip.getAbsolutePath()));

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits only for keep. Waiting for skip as well would use up all 500 rounds, because skip
        // is expected to stay out of the listing.
        List<String> after = listed(albumsTab(again, keep));
        System.out.println("after exclude " + after);
        assertFalse(after.contains(skip.getAbsolutePath()));
    }

    /**
     * Picking a photo through Select photo stores one cover entry and shows it on the card, and
     * Use default removes the entry again.
     */
    @Test
    public void changeAndResetAlbumCover() throws Exception {
        File dir = new File(root, "CoverDir");
        // new.jpg is written first and is 100 seconds newer than old.jpg.
        jpeg(new File(dir, "new.jpg"), 1_600_000_100_000L);
        File cover = jpeg(new File(dir, "old.jpg"), 1_600_000_000_000L);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FoldersFragment folders = albumsTab(main, dir);

        // Before any choice is made, the card's thumbnail is not old.jpg.
        assertNotEquals(cover.getAbsolutePath(), tmbOf(folders, dir));

        // "Select photo" opens the folder's photos; a tap on one makes it the cover
        pressBarItem(longPress(folders, dir), R.id.cab_select_photo);
        // Select photo opens a picker dialog, which is taken as the latest dialog.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The picker's grid is found by walking its decor view depth first.
        RecyclerView grid = findRecycler(picker.getWindow().getDecorView());
        assertNotNull(grid);
        // A 900x900 exact layout so that holders for both photos exist.
        grid.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 900, 900);
        assertEquals(2, grid.getAdapter().getItemCount());
        // newest first: the second photo is old.jpg
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Lets the pick take effect before the picker's state is checked.
        settle();
        assertFalse(picker.isShowing());
        AppPreferences config = AppConfig.getConfig(main);
        System.out.println("album covers " + config.getAlbumCovers());
        // Exactly one cover entry, pairing dir's path with old.jpg's path as its thumbnail.
        List<AlbumCover> covers = config.getAlbumCoverList();
        assertEquals(1, covers.size());
        assertEquals(dir.getAbsolutePath(), covers.get(0).getPath());
        assertEquals(cover.getAbsolutePath(), covers.get(0).getTmb());
        // the albums are listed again, with the picked photo on the folder's card
        for (int i = 0; i < 3000 && !cover.getAbsolutePath().equals(tmbOf(folders, dir)); i++) settle();
        // Checked after up to 3000 settle rounds spent waiting for the new listing to put the
        // picked photo on the card.
        assertEquals(cover.getAbsolutePath(), tmbOf(folders, dir));

        // "Use default" drops it again
        pressBarItem(longPress(folders, dir), R.id.cab_use_default);
        // The cover list is read again after Use default and must now be empty.
        assertTrue(config.getAlbumCoverList().isEmpty());
    }

    /**
     * Thumbnail path of dir's card, or null when dir is not listed.
     */
    private static String tmbOf(FoldersFragment folders, File dir) {
        for (Directory d : FoldersFragment.getCurrentDirectories(folders)) if (d.getPath().equals(dir.getAbsolutePath())) return d.getTmb();
        return null;
    }

    /**
     * Depth-first search in child order, starting with the view itself. It returns the first
     * RecyclerView it finds, or null if there is none.
     */
    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
