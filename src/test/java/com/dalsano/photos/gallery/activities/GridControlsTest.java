/*
 * Robolectric UI tests of the grid controls of the photos tab, the albums tab and the album
 * screen. They cover drawer navigation, grouping, filtering, sorting, view type, pinching to
 * change the column count, toolbar search, long-press preview, selection with sharing, manual
 * refresh, and reloading on a data_changed broadcast. Each test writes images with fixed
 * modification times under external storage and reaches its screen through mainWith, mainListing
 * or openFolder. It then reads adapter items through static accessors and compares media paths.
 * Input comes from menu clicks, dialogs found through ShadowDialog and synthetic MotionEvents.
 * Each effect is awaited by calling settle up to 3000 times, about 30 seconds. Every test starts
 * with cleared tables and a reset LocalBroadcastManager, and after it ends the app's threads are
 * awaited before the tables are cleared again.
 */
package com.dalsano.photos.gallery.activities;

import static com.dalsano.photos.gallery.activities.AppThreads.appThreadRunning;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.adapters.MediaAdapter;
import com.dalsano.photos.gallery.database.GalleryDatabase;
import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.fragments.AllPhotosFragment;
import com.dalsano.photos.gallery.fragments.FoldersFragment;
import com.dalsano.photos.gallery.fragments.HiddenFoldersFragment;
import com.dalsano.photos.gallery.fragments.RecycleBinFragment;
import com.dalsano.photos.gallery.models.Directory;
import com.dalsano.photos.gallery.models.Medium;
import com.dalsano.photos.gallery.models.ThumbnailItem;
import com.dalsano.photos.gallery.models.ThumbnailSection;
import com.dalsano.photos.gallery.views.blur.BlurDialog;
import com.mikepenz.materialdrawer.Drawer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The grid controls of the photos tab and the album screen: drawer, group, filter, view type,
 * search, selection with its action bar, refresh and the data_changed broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class GridControlsTest {
    /**
     * All test folders are created under the emulated external storage root.
     */
    private final File root = Environment.getExternalStorageDirectory();

    @Before
    public void clearDatabase() {
        GalleryDatabase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables();
    }

    /**
     * LocalBroadcastManager keeps one instance for the process, with the receivers of earlier tests' album screens
     * (never destroyed): on data_changed they would load their own folders into the list all album screens share.
     */
    @Before
    public void forgetEarlierReceivers() throws Exception {
        // The field is private and static, so reflection must make it accessible.
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        // Passing null as the target sets the static field. The next getInstance call then builds
        // a new manager with no receivers registered.
        instance.set(null, null);
    }

    /** The app's scans run on plain threads and write to the shared database: let them end (bounded) before clearing it. */
    @After
    public void settleAndClear() throws Exception {
        // At most 3000 rounds of about 10 ms each before the tables are cleared regardless.
        for (int i = 0; i < 3000 && appThreadRunning(); i++) settle();
        clearDatabase();
    }

    private File file(File file, Bitmap.CompressFormat format, long modified) throws Exception {
        // Permissions are granted here so that every test that creates files has them before any
        // activity starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A null format writes 64 zero bytes instead of an image. The .mp4 file in the filter
            // test is made this way.
            if (format != null) Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(format, 90, out);
            else out.write(new byte[64]);
        }
        // A fixed modification time makes grouping by day and sorting by date give the same result
        // on every run.
        file.setLastModified(modified);
        return file;
    }

    private File jpeg(File file) throws Exception {
        // Every JPEG made here shares one modification time, so JPEGs from the same test fall on
        // the same day.
        return file(file, Bitmap.CompressFormat.JPEG, 1_600_000_000_000L);
    }

    private static void settle() throws Exception {
        Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> paths(MediaAdapter adapter) {
        List<String> paths = new ArrayList<>();
        // A null adapter gives an empty list, and items that are not Medium, such as section
        // headers, are skipped.
        if (adapter != null) for (ThumbnailItem item : adapter.getItems()) if (item instanceof Medium) paths.add(((Medium) item).getPath());
        return paths;
    }

    private static List<String> titles(MediaAdapter adapter) {
        List<String> titles = new ArrayList<>();
        // Collects only the section header titles, in adapter order.
        for (ThumbnailItem item : adapter.getItems()) if (item instanceof ThumbnailSection) titles.add(((ThumbnailSection) item).getTitle());
        return titles;
    }

    private static List<String> sorted(String... paths) {
        List<String> list = new ArrayList<>();
        Collections.addAll(list, paths);
        // Sorting both sides allows comparisons that ignore order.
        Collections.sort(list);
        return list;
    }

    private static List<String> sortedGrid(MediaAdapter adapter) {
        List<String> list = paths(adapter);
        Collections.sort(list);
        return list;
    }

    private static MediaAdapter photosGrid(MainActivity main) {
        AllPhotosFragment photos = MainActivity.getPhotosFragment(main);
        // Null while the photos tab has not been created yet.
        return photos == null ? null : AllPhotosFragment.getMediaAdapter(photos);
    }

    /** The main screen as the launcher opens it (its first scan fills the database), once the photos tab lists all of files. */
    private static MainActivity mainWith(File... files) throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Tapping the splash background starts MainActivity, and that recorded intent is used to
        // build it.
        splash.findViewById(R.id.Splash_Bg).performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        List<String> wanted = new ArrayList<>();
        for (File f : files) wanted.add(f.getAbsolutePath());
        // This is checked right after setup with no polling, so the files must already be in the
        // photos grid when setup returns.
        assertTrue(paths(photosGrid(main)).containsAll(wanted));
        return main;
    }

    /** The main screen once its albums tab lists dir with count photos. */
    private static MainActivity mainListing(File dir, int count) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FoldersFragment folders = MainActivity.getFoldersFragment(main);
        boolean listed = false;
        for (int i = 0; i < 3000 && !listed; i++) {
            settle();
            // Accumulates with |= across the directories, so a single match with at least count
            // media ends the wait. After 3000 rounds the method returns whether or not dir was
            // ever listed.
            for (Directory d : FoldersFragment.getCurrentDirectories(folders)) listed |= d.getPath().equals(dir.getAbsolutePath()) && d.getMediaCnt() >= count;
        }
        return main;
    }

    /** Opens dir from the albums tab as a tap on its card does, once its count photos are listed. */
    private static MediaActivity openFolder(File dir, int count) throws Exception {
        MainActivity main = mainListing(dir, count);
        FoldersFragment folders = MainActivity.getFoldersFragment(main);
        Thread.sleep(1100); // the tab ignores taps in its first second
        // Opens the folder as a tap on its card would. This records an intent instead of starting
        // the activity.
        FoldersFragment.openDirectoryPath(folders, dir.getAbsolutePath());
        Intent intent = shadowOf(main).getNextStartedActivity();
        MediaActivity activity = Robolectric.buildActivity(MediaActivity.class, intent).setup().get();
        // Waits until the album adapter holds at least count media.
        for (int i = 0; i < 3000 && paths(MediaActivity.getMediaAdapter(activity)).size() < count; i++) settle();
        return activity;
    }

    private static AlertDialog latestAlert() throws Exception {
        // Settling first lets a dialog opened by the previous click be shown before the latest one
        // is read.
        settle();
        Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue(latest instanceof AlertDialog);
        return (AlertDialog) latest;
    }

    /** A tap on the drawer row with identifier id. */
    private static void clickDrawerItem(MainActivity main, long id) throws Exception {
        Drawer drawer = MainActivity.getDrawerResult(main);
        RecyclerView list = drawer.getRecyclerView();
        // Scrolling the drawer to the row first makes the list bind a holder for it, so the lookup
        // below can find it.
        list.scrollToPosition(drawer.getPosition(id));
        settle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(drawer.getPosition(id));
        assertNotNull("drawer row " + id, holder);
        holder.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the drawer closes after a delay
        // its slide animation never ends without drawing: end it
        if (drawer.isDrawerOpen()) drawer.getDrawerLayout().closeDrawer(androidx.core.view.GravityCompat.START, false);
        settle();
    }

    @Test
    public void drawerItemsOpenTheirScreens() throws Exception {
        jpeg(new File(root, "GridDrawer/a.jpg"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();

        // Each call to getNextStartedActivity consumes one recorded start, so every click is
        // checked against its own intent.
        clickDrawerItem(main, 200);
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        clickDrawerItem(main, 201);
        assertEquals(HelpActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        clickDrawerItem(main, 202);
        assertEquals(AboutActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // recycle bin and hidden albums are laid over the tabs; back returns to the tabs
        clickDrawerItem(main, 104);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("frag_recycle") instanceof RecycleBinFragment);
        // The overlay holder is visible while the bin page is shown.
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_fragment_holder).getVisibility());
        main.onBackPressed();
        settle();
        // After back, the tabs' view pager is visible again.
        assertEquals(View.VISIBLE, main.findViewById(R.id.viewpager).getVisibility());
        clickDrawerItem(main, 102);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("frag_hidden") instanceof HiddenFoldersFragment);
        main.onBackPressed();
        settle();

        // the vault without a password: a disclaimer whose OK leads to the security screen
        clickDrawerItem(main, 103);
        // OK on the disclaimer starts the security screen, checked next.
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(SecurityActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // create album: the albums tab with the folder browser whose button creates the album
        clickDrawerItem(main, 101);
        // Page index 1 is the albums tab, which this drawer item switches to.
        assertEquals(1, main.getCurrentPage());
        AlertDialog browser = latestAlert();
        assertTrue(browser.isShowing());
        // The folder browser's positive button is labelled with the create-album text, which tells
        // it apart from other dialogs.
        assertEquals(main.getString(R.string.drawer_create_album), browser.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void groupByExtensionRegroupsTheAlbumGrid() throws Exception {
        File dir = new File(root, "GridGroup");
        File jpg = jpeg(new File(dir, "one.jpg"));
        // The PNG has the same fixed time as the JPEG, so day grouping puts both under one header.
        File png = file(new File(dir, "two.png"), Bitmap.CompressFormat.PNG, 1_600_000_000_000L);
        MediaActivity activity = openFolder(dir, 2);
        MediaAdapter adapter = MediaActivity.getMediaAdapter(activity);
        assertEquals(1, titles(adapter).size()); // grouped by day: both on one day

        shadowOf(activity).clickMenuItem(R.id.group);
        AlertDialog dialog = latestAlert();
        // performItemClick accepts a null view; position and id are both 5.
        dialog.getListView().performItemClick(null, 5, 5); // "Extension"
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // Regrouping is asynchronous, so the wait is for a png header to appear.
        for (int i = 0; i < 3000 && !titles(MediaActivity.getMediaAdapter(activity)).contains("png"); i++) settle();
        adapter = MediaActivity.getMediaAdapter(activity);
        System.out.println("grouped by extension " + adapter.getItems());
        // Grouping by extension gives exactly one header per extension, jpg and png.
        assertEquals(sorted("jpg", "png"), sorted(titles(adapter).toArray(new String[0])));
        // Regrouping keeps every medium; it only moves them under new headers.
        assertEquals(sorted(jpg.getAbsolutePath(), png.getAbsolutePath()), sortedGrid(adapter));
        // The group choice is saved under this folder's path.
        assertEquals(8, AppConfig.getConfig(activity).getGroupFolderOrder(dir.getAbsolutePath()));
    }

    @Test
    public void filterHidesVideosFromThePhotosTab() throws Exception {
        File photo = jpeg(new File(root, "GridFilter/photo.jpg"));
        // The video is the 64-byte file. mainWith asserts that the photos tab lists it beside the
        // photo before filtering.
        File video = file(new File(root, "GridFilter/clip.mp4"), null, 1_600_000_000_000L);
        MainActivity main = mainWith(photo, video);

        shadowOf(main).clickMenuItem(R.id.filter);
        AlertDialog dialog = latestAlert();
        dialog.getListView().performItemClick(null, 1, 1); // untick "Videos"
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // Waits first for the video to leave and then for the photo to be present, so the
        // single-item comparison below is made on a filled grid.
        for (int i = 0; i < 3000 && paths(photosGrid(main)).contains(video.getAbsolutePath()); i++) settle();
        for (int i = 0; i < 3000 && !paths(photosGrid(main)).contains(photo.getAbsolutePath()); i++) settle();
        System.out.println("filtered grid " + paths(photosGrid(main)));
        // The saved filter mask is 1 | 4 | 8, which is 13.
        assertEquals(1 | 4 | 8, AppConfig.getConfig(main).getFilterMedia());
        assertEquals(Collections.singletonList(photo.getAbsolutePath()), paths(photosGrid(main)));
    }

    /** The toolbar's view type dialog, answered "List". */
    private static void chooseListView(Activity host) throws Exception {
        shadowOf(host).clickMenuItem(R.id.change_view_type);
        AlertDialog dialog = latestAlert();
        ((RadioButton) dialog.findViewById(ViewIds.dialog_radio_group).findViewById(1)).performClick(); // "List"
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void listViewTypeIsSavedAndTheGridBecomesOneColumn() throws Exception {
        File photo = jpeg(new File(root, "GridView/photo.jpg"));
        MainActivity main = mainWith(photo);
        RecyclerView grid = main.findViewById(R.id.allphotos_grid);
        // In grid mode the span count equals the configured column count.
        assertEquals(AppConfig.getConfig(main).getMediaColumnCountForOrientation(), ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        chooseListView(main);

        assertEquals(2, AppConfig.getConfig(main).getViewTypeFiles());
        // List mode turns the grid into a single column without dropping items.
        assertEquals(1, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(Collections.singletonList(photo.getAbsolutePath()), paths(photosGrid(main)));
    }

    @Test
    public void sortByNameReordersTheOpenPhotosTabAndTheHiddenPageSortsFolders() throws Exception {
        // zebra has an older time (1.5e12 ms against 1.6e12 ms), so with the default order apple
        // comes first.
        File zebra = file(new File(root, "GridSort/zebra.jpg"), Bitmap.CompressFormat.JPEG, 1_500_000_000_000L);
        File apple = jpeg(new File(root, "GridSort/apple.jpg")); // newer: listed first
        MainActivity main = mainWith(zebra, apple);
        assertTrue(paths(photosGrid(main)).indexOf(apple.getAbsolutePath()) < paths(photosGrid(main)).indexOf(zebra.getAbsolutePath()));

        shadowOf(main).clickMenuItem(R.id.sort);
        AlertDialog dialog = latestAlert();
        // Sorting by name while keeping the descending direction puts zebra before apple.
        dialog.getListView().performItemClick(null, 0, 0); // "Name", still descending
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 3000 && paths(photosGrid(main)).indexOf(zebra.getAbsolutePath()) != 0; i++) settle();
        // The media sort order is saved under the "show_all" key, with the value 1 | 1024, which
        // is 1025.
        assertEquals(1 | 1024, AppConfig.getConfig(main).getSortOrderForFolder("show_all"));
        assertEquals(0, paths(photosGrid(main)).indexOf(zebra.getAbsolutePath()));
        assertEquals(1, paths(photosGrid(main)).indexOf(apple.getAbsolutePath()));

        // the hidden albums page sorts folders, not media
        clickDrawerItem(main, 102);
        // On the hidden albums page the toolbar offers its own sort item.
        shadowOf(main).clickMenuItem(R.id.hidden_sort);
        dialog = latestAlert();
        dialog.getListView().performItemClick(null, 1, 1); // "Size"
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        // Choosing Size there saves the directory sort order, 4 | 1024, which is 1028.
        assertEquals(4 | 1024, AppConfig.getConfig(main).getDirectorySortOrder());
        // The media sort order saved above stays unchanged.
        assertEquals(1 | 1024, AppConfig.getConfig(main).getSortOrderForFolder("show_all"));
    }

    @Test
    public void listViewTurnsTheOpenAlbumGridIntoOneColumn() throws Exception {
        File dir = new File(root, "GridAlbumList");
        jpeg(new File(dir, "a.jpg"));
        jpeg(new File(dir, "b.jpg"));
        MediaActivity activity = openFolder(dir, 2);
        RecyclerView grid = activity.findViewById(R.id.media_grid);
        // The album grid starts at 3 columns.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        chooseListView(activity);

        assertEquals(2, AppConfig.getConfig(activity).getViewTypeFiles());
        assertEquals(1, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(2, paths(MediaActivity.getMediaAdapter(activity)).size());
    }

    /** Two fingers on the grid at y 100, moving from xs[0] apart to each next width. */
    private static void pinch(View grid, float... widths) {
        // The two fingers are placed symmetrically around the grid's horizontal centre.
        float centre = grid.getWidth() / 2f;
        long down = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(touch(down, MotionEvent.ACTION_DOWN, centre, widths[0], 1));
        // ACTION_POINTER_DOWN with 1 shifted by ACTION_POINTER_INDEX_SHIFT puts the second finger,
        // at index 1, down.
        grid.dispatchTouchEvent(touch(down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), centre, widths[0], 2));
        // Moves go through every width, including the first. With widths 300, 260, 220, 180 the
        // fingers close in by 40 px each step, which is a pinch-in.
        for (float width : widths) grid.dispatchTouchEvent(touch(down, MotionEvent.ACTION_MOVE, centre, width, 2));
        float last = widths[widths.length - 1];
        // The second finger lifts first, then ACTION_UP ends the one-finger gesture.
        grid.dispatchTouchEvent(touch(down, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), centre, last, 2));
        grid.dispatchTouchEvent(touch(down, MotionEvent.ACTION_UP, centre, last, 1));
    }

    private static MotionEvent touch(long down, int action, float centre, float width, int fingers) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            // Finger 0 is at centre − width/2 and finger 1 at centre + width/2. For a grid 1080
            // wide and width 300, that gives x = 390 and x = 690.
            coords[i].x = centre + (i == 0 ? -width / 2 : width / 2);
            coords[i].y = 100;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // The down time is shared across the gesture, and the event time is now. Meta state,
        // button state, device id, edge flags, source and flags are 0, and both precisions are 1.
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, fingers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void pinchingTheAlbumGridAddsAColumn() throws Exception {
        File dir = new File(root, "GridPinch");
        jpeg(new File(dir, "a.jpg"));
        jpeg(new File(dir, "b.jpg"));
        MediaActivity activity = openFolder(dir, 2);
        RecyclerView grid = activity.findViewById(R.id.media_grid);
        GridLayoutManager layout = (GridLayoutManager) grid.getLayoutManager();
        assertEquals(3, layout.getSpanCount());

        // Bringing the fingers from 300 px to 180 px apart takes the grid from 3 to 4 columns.
        pinch(grid, 300, 260, 220, 180);
        settle();

        assertEquals(4, layout.getSpanCount());
        // The new column count is saved to the config as well as applied.
        assertEquals(4, AppConfig.getConfig(activity).getMediaColumnCountForOrientation());
    }

    @Test
    public void pinchingTheAlbumsTabAddsAColumnWithoutSelecting() throws Exception {
        File dir = new File(root, "FoldersPinch");
        jpeg(new File(dir, "a.jpg"));
        FoldersFragment folders = MainActivity.getFoldersFragment(mainListing(dir, 1));
        RecyclerView grid = folders.getView().findViewById(R.id.directories_grid);
        GridLayoutManager layout = (GridLayoutManager) grid.getLayoutManager();
        int columns = layout.getSpanCount();

        pinch(grid, 300, 260, 220, 180);
        settle();

        // The albums tab gains exactly one column from the same pinch.
        assertEquals(columns + 1, layout.getSpanCount());
        // The two-finger gesture must not start selection mode on the album under the fingers.
        assertFalse("no album is being selected", FoldersFragment.getActionModeAdapter(folders).isActModeActive());
    }

    @Test
    public void toolbarSearchFiltersThePhotosTabByName() throws Exception {
        File apple = jpeg(new File(root, "GridSearch/apple.jpg"));
        File pear = jpeg(new File(root, "GridSearch/pear.jpg"));
        MainActivity main = mainWith(apple, pear);

        Toolbar toolbar = main.findViewById(R.id.toolbar);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // the toolbar rebuilds its menu on the next frame
        // Returns true only when the search item was found and handled.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.search, 0));
        settle();
        EditText query = main.findViewById(R.id.kau_search_edit_text);
        // The search field's grandparent is the search bar container, which opening search makes
        // visible.
        assertEquals(View.VISIBLE, ((View) query.getParent().getParent()).getVisibility());
        // "APP" matches apple.jpg, so the name filter ignores case.
        query.setText("APP");
        settle();

        assertEquals(Collections.singletonList(apple.getAbsolutePath()), paths(photosGrid(main)));
        assertFalse(paths(photosGrid(main)).contains(pear.getAbsolutePath()));
    }

    @Test
    public void albumSearchFiltersTheGridAndClosingRestoresIt() throws Exception {
        File dir = new File(root, "GridAlbumSearch");
        File apple = jpeg(new File(dir, "apple.jpg"));
        File pear = jpeg(new File(dir, "pear.jpg"));
        MediaActivity activity = openFolder(dir, 2);

        shadowOf(activity).clickMenuItem(R.id.search);
        settle();
        EditText query = activity.findViewById(R.id.kau_search_edit_text);
        query.setText("pea");
        // Waits for the filter to leave exactly one item; "pea" matches only pear.jpg.
        for (int i = 0; i < 3000 && paths(MediaActivity.getMediaAdapter(activity)).size() != 1; i++) settle();
        assertEquals(Collections.singletonList(pear.getAbsolutePath()), paths(MediaActivity.getMediaAdapter(activity)));

        // back closes the search and the whole album comes back
        activity.onBackPressed();
        // Waits for both media to come back after the search closes.
        for (int i = 0; i < 3000 && paths(MediaActivity.getMediaAdapter(activity)).size() != 2; i++) settle();
        assertEquals(sorted(apple.getAbsolutePath(), pear.getAbsolutePath()), sortedGrid(MediaActivity.getMediaAdapter(activity)));
    }

    @Test
    public void albumSearchStartsEachQueryFromTheWholeAlbum() throws Exception {
        File dir = new File(root, "GridAlbumQueries");
        File apple = jpeg(new File(dir, "apple.jpg"));
        File mango = jpeg(new File(dir, "mango.jpg"));
        File zebra = jpeg(new File(dir, "zebra.jpg"));
        MediaActivity activity = openFolder(dir, 3);
        View grid = activity.findViewById(R.id.media_grid);

        shadowOf(activity).clickMenuItem(R.id.search);
        settle();
        EditText query = activity.findViewById(R.id.kau_search_edit_text);
        // "man" leaves only mango.jpg.
        query.setText("man");
        for (int i = 0; i < 3000 && paths(MediaActivity.getMediaAdapter(activity)).size() != 1; i++) settle();
        assertEquals(Collections.singletonList(mango.getAbsolutePath()), paths(MediaActivity.getMediaAdapter(activity)));
        // The empty result hides the grid entirely.
        query.setText("xyz"); // no match: the grid goes
        for (int i = 0; i < 3000 && grid.getVisibility() != View.GONE; i++) settle();
        // "a" occurs in apple, mango and zebra. Getting all three back shows the query runs
        // against the whole album, not against the earlier single "mango" result.
        query.setText("a");
        for (int i = 0; i < 3000 && (paths(MediaActivity.getMediaAdapter(activity)).size() != 3 || grid.getVisibility() != View.VISIBLE); i++) settle();

        assertEquals(sorted(apple.getAbsolutePath(), mango.getAbsolutePath(), zebra.getAbsolutePath()), sortedGrid(MediaActivity.getMediaAdapter(activity)));
        assertEquals(View.VISIBLE, grid.getVisibility());
        // With matches back, the empty-result label is hidden again.
        assertEquals(View.GONE, activity.findViewById(R.id.media_empty_text_label).getVisibility());
    }

    @Test
    public void longPressOnAnAlbumPhotoPreviewsItWithoutSelecting() throws Exception {
        File dir = new File(root, "GridPreview");
        jpeg(new File(dir, "a.jpg"));
        jpeg(new File(dir, "b.jpg"));
        MediaActivity activity = openFolder(dir, 2);
        MediaAdapter adapter = MediaActivity.getMediaAdapter(activity);
        RecyclerView grid = activity.findViewById(R.id.media_grid);
        // Up to 100 rounds, about a second, for at least two cells to be laid out.
        for (int i = 0; i < 100 && grid.getChildCount() < 2; i++) settle();
        View photo = null;
        // The first child that has a thumbnail view is a photo cell, not a section header.
        for (int i = 0; i < grid.getChildCount() && photo == null; i++) {
            if (grid.getChildAt(i).findViewById(R.id.medium_thumbnail) != null) photo = grid.getChildAt(i);
        }
        assertNotNull(photo);

        assertTrue(photo.performLongClick());
        settle();
        Dialog preview = ShadowDialog.getLatestDialog();
        // A long press opens a blurred preview dialog and does not start selection.
        assertTrue(preview instanceof BlurDialog);
        assertTrue(preview.isShowing());
        // No action mode is started and no position is selected.
        assertNull(adapter.getActionMode());
        assertTrue(adapter.getSelectedPositions().isEmpty());

        // lifting the finger closes it
        long now = SystemClock.uptimeMillis();
        // A bare ACTION_UP at (0, 0) with no meta state stands for the finger lifting.
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        settle();
        assertFalse(preview.isShowing());
    }

    @Test
    public void selectionModeSelectsAndShareSendsTheSelection() throws Exception {
        File dir = new File(root, "GridSelect");
        File a = jpeg(new File(dir, "a.jpg"));
        File b = jpeg(new File(dir, "b.jpg"));
        // another app takes shared images, as on a device
        ComponentName taker = new ComponentName("com.example.taker", "com.example.taker.Main");
        // Registers an activity that accepts SEND_MULTIPLE with image types in the default
        // category, so the share resolves to a receiver.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(taker);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND_MULTIPLE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(taker, filter);
        MediaActivity activity = openFolder(dir, 2);
        MediaAdapter adapter = MediaActivity.getMediaAdapter(activity);
        RecyclerView grid = activity.findViewById(R.id.media_grid);
        for (int i = 0; i < 100 && grid.getChildCount() < 2; i++) settle();

        // the select item opens the action bar (a long press previews); the tapped photo is selected
        View photo = null;
        for (int i = 0; i < grid.getChildCount() && photo == null; i++) {
            View child = grid.getChildAt(i);
            if (child.findViewById(R.id.medium_thumbnail) != null) photo = child;
        }
        assertNotNull(photo);
        // The toolbar's selection item opens the action bar without selecting anything yet.
        shadowOf(activity).clickMenuItem(R.id.selection_mode);
        settle();
        assertNotNull(adapter.getActionMode());
        assertTrue(photo.performClick());
        settle();
        assertEquals(1, adapter.getSelectedPositions().size());
        // The counter shows selected over total: 1 of the 2 photos.
        assertEquals("1 / 2", adapter.getCounterView().getText().toString());

        // select all, then share: one SEND_MULTIPLE with both photos
        assertTrue(adapter.getActionMode().getMenu().performIdentifierAction(R.id.cab_select_all, 0));
        settle();
        assertEquals(2, adapter.getSelectedPositions().size());
        assertEquals("2 / 2", adapter.getCounterView().getText().toString());
        assertTrue(adapter.getActionMode().getMenu().findItem(R.id.cab_share).isVisible());
        // Sharing starts one activity for the whole selection.
        assertTrue(adapter.getActionMode().getMenu().performIdentifierAction(R.id.cab_share, 0));
        settle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        // The share may come wrapped in a chooser, in which case the real intent is its
        // EXTRA_INTENT extra.
        Intent send = Intent.ACTION_CHOOSER.equals(started.getAction()) ? started.getParcelableExtra(Intent.EXTRA_INTENT) : started;
        System.out.println("share " + send + " " + send.getExtras());
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        // Both selected photos travel as stream extras.
        assertEquals(2, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    }

    @Test
    public void refreshMediaListsANewFile() throws Exception {
        File first = jpeg(new File(root, "GridRefresh/first.jpg"));
        MainActivity main = mainWith(first);
        // About a second for the startup scans to settle before the new file appears.
        for (int i = 0; i < 100; i++) settle();

        File added = jpeg(new File(root, "GridRefresh/added.jpg"));
        for (int i = 0; i < 50; i++) settle();
        // Without a refresh, a file added after startup does not appear within 50 rounds.
        assertFalse(paths(photosGrid(main)).contains(added.getAbsolutePath()));

        shadowOf(main).clickMenuItem(R.id.refresh_media);
        for (int i = 0; i < 3000 && !paths(photosGrid(main)).contains(added.getAbsolutePath()); i++) settle();
        assertEquals(sorted(first.getAbsolutePath(), added.getAbsolutePath()), sortedGrid(photosGrid(main)));
        // The refresh also stores both files as rows for that folder.
        assertEquals(2, GalleryDatabase.getInstance(main).mediaDao().getMediaFromPath(first.getParent()).size());
    }

    @Test
    public void refreshMediaDropsAFileDeletedOnDisk() throws Exception {
        File kept = jpeg(new File(root, "GridRefreshKept/kept.jpg"));
        File gone = jpeg(new File(root, "GridRefreshGone/gone.jpg"));
        MainActivity main = mainWith(kept, gone);
        for (int i = 0; i < 100; i++) settle();

        assertTrue(gone.delete());
        shadowOf(main).clickMenuItem(R.id.refresh_media);
        // The refresh removes the deleted file once it finds it missing on disk.
        for (int i = 0; i < 3000 && paths(photosGrid(main)).contains(gone.getAbsolutePath()); i++) settle();
        assertEquals(Collections.singletonList(kept.getAbsolutePath()), paths(photosGrid(main)));
    }

    @Test
    public void dataChangedReloadsTheAlbumScreen() throws Exception {
        File dir = new File(root, "GridBroadcast");
        File first = jpeg(new File(dir, "first.jpg"));
        MediaActivity activity = openFolder(dir, 1);
        assertEquals(Collections.singletonList(first.getAbsolutePath()), paths(MediaActivity.getMediaAdapter(activity)));

        // another part of the app saved a new medium of this folder and tells the screens
        File added = jpeg(new File(dir, "added.jpg"));
        List<Medium> rows = new ArrayList<>();
        // The row is built like a scanned one: modification time in both time slots and the file's
        // length as its size.
        rows.add(new Medium(added.getName(), added.getAbsolutePath(), dir.getAbsolutePath(), added.lastModified(), added.lastModified(), added.length(), 1, false, 0L, 0));
        GalleryDatabase.getInstance(activity).mediaDao().insertAll(rows);
        for (int i = 0; i < 50; i++) settle();
        // Fifty rounds without the broadcast leave the screen at one item, so a reload below comes
        // from the broadcast.
        assertEquals(1, paths(MediaActivity.getMediaAdapter(activity)).size());

        // The manager here is the fresh one created after forgetEarlierReceivers, so only this
        // test's album screen receives data_changed.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("data_changed"));
        for (int i = 0; i < 3000 && paths(MediaActivity.getMediaAdapter(activity)).size() < 2; i++) settle();
        assertEquals(sorted(first.getAbsolutePath(), added.getAbsolutePath()), sortedGrid(MediaActivity.getMediaAdapter(activity)));
    }
}



