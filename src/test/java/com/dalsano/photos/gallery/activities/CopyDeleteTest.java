/*
 * Drives copying, moving, renaming and deleting of media and folders through the app's screens
 * under Robolectric: the viewer (ViewPagerActivity), a folder's grid (MediaActivity), the albums
 * tab of MainActivity and the recycle bin setting in SettingsActivity. Tests write small JPEGs
 * under emulated external storage and insert a media row for each through MediaDao; target folders
 * get a Directory row so the folder picker can offer them. Actions go through menu items, dialogs
 * found with ShadowDialog and the picker's list, and results are awaited with waitFor, which
 * sleeps and runs the main looper up to 3000 times. After each test the app's own threads are
 * given time to end before the tables are cleared.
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
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.adapters.DirectoryAdapter;
import com.dalsano.photos.gallery.adapters.MediaAdapter;
import com.dalsano.photos.gallery.database.GalleryDatabase;
import com.dalsano.photos.gallery.database.MediaDao;
import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.fragments.FoldersFragment;
import com.dalsano.photos.gallery.models.Directory;
import com.dalsano.photos.gallery.models.FileDirItem;
import com.dalsano.photos.gallery.models.Medium;
import com.dalsano.photos.gallery.models.ThumbnailItem;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function3;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Copy to another folder, add media into an album, permanent delete, recycle bin settings, delete folders. */
@RunWith(RobolectricTestRunner.class)
public class CopyDeleteTest {
    /**
     * Shared by every helper: database access, permission grants, string lookups and intents all
     * use this application.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final File root = Environment.getExternalStorageDirectory();
    /**
     * Set in setUp and used both to seed rows and to check the database after each action.
     */
    private MediaDao dao;

    @Before
    public void setUp() {
        // Cleared before seeding as well as after the test, so rows left by an earlier run cannot
        // satisfy a wait.
        GalleryDatabase.getInstance(app).clearAllTables();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric starts no library ContentProvider, so Picasso gets its context here (once a run).
        try {
            // setSingletonInstance throws IllegalStateException once a singleton exists, so the
            // second and later tests land in the empty catch and keep the first instance.
            Picasso.setSingletonInstance(new Picasso.Builder(app).build());
        } catch (IllegalStateException alreadySet) {
        }
        dao = GalleryDatabase.getInstance(app).getMediaDao();
    }

    /** The app's loads run on plain threads and write to the shared database: let them end (bounded) before clearing it. */
    @After
    public void settleAndClear() throws Exception {
        // At most 3000 rounds, at least 30 s of sleeping; the tables are cleared even if an app
        // thread is still running when the bound runs out.
        for (int i = 0; i < 3000 && appThreadRunning(); i++) idle();
        GalleryDatabase.getInstance(app).clearAllTables();
    }

    /**
     * A 10 ms sleep lets background threads advance, then idle runs the main-looper tasks they
     * posted.
     */
    private static void idle() throws Exception {
        Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        // Stops at the first true result or after 3000 rounds without throwing; callers assert
        // afterwards, so a timeout shows as a failed assertion. An exception from done propagates.
        for (int i = 0; i < 3000 && !done.call(); i++) idle();
    }

    /** A small JPEG on disk with its `media` row. */
    private File photo(String folder, String name) throws Exception {
        // Paths are built under root, so a folder name like "CopyViewerFrom" becomes a direct
        // child of external storage.
        File file = new File(root, folder + "/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The row takes name, path, parent and the file's modification time and length, read after
        // the stream is closed; the remaining arguments are the same for every photo.
        dao.insert(new Medium(name, file.getAbsolutePath(), file.getParent(), file.lastModified(), file.lastModified(), file.length(), 1, false, 0L, 0));
        return file;
    }

    /** The folder's row in the albums list (what the folder picker offers). */
    private void album(File dir, File cover) {
        // Both time fields and the size of the row come from the cover file, and the album name is
        // the folder's own name, the text pickFolder looks for.
        GalleryDatabase.getInstance(app).getDirectoryDao().insert(new Directory(null, dir.getAbsolutePath(), cover.getAbsolutePath(), dir.getName(),
                1, cover.lastModified(), cover.lastModified(), cover.length(), 1, 1));
    }

    /** The folder picker (DirectoryListFragment) once it lists folderName: tap it. */
    private static void pickFolder(String folderName) throws Exception {
        // One-element arrays let the lambda hand values out, since captured locals must be
        // effectively final.
        ListView[] list = new ListView[1];
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Searches the latest dialog's view tree for its first ListView; before any dialog
            // exists the lambda just reports false.
            list[0] = dialog == null ? null : findList(dialog.getWindow().getDecorView());
            return list[0] != null && position(list[0].getAdapter(), folderName) >= 0;
        });
        assertNotNull("folder picker", list[0]);
        // Looked up again after the wait, because waitFor can end without a match; the assertions
        // then fail with a named message.
        int position = position(list[0].getAdapter(), folderName);
        assertTrue("picker lists " + folderName, position >= 0);
        list[0].performItemClick(null, position, 0);
    }

    /**
     * Items are matched with name.equals, so the picker's entries must be strings equal to the
     * folder name; -1 means not listed or no adapter yet.
     */
    private static int position(ListAdapter adapter, String name) {
        if (adapter != null) for (int i = 0; i < adapter.getCount(); i++) if (name.equals(adapter.getItem(i))) return i;
        return -1;
    }

    /**
     * Depth-first search returning the first ListView found, or null.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * A null adapter counts as not listed, since the grid's adapter may not exist yet while the
     * screen loads.
     */
    private static boolean lists(MediaAdapter adapter, String path) {
        if (adapter == null) return false;
        for (ThumbnailItem item : adapter.getItems()) if (item instanceof Medium && ((Medium) item).getPath().equals(path)) return true;
        return false;
    }

    @Test
    public void copyFromViewerToAnotherFolder() throws Exception {
        File file = photo("CopyViewerFrom", "copied.jpg");
        File target = new File(root, "CopyViewerTo");
        // The target already holds a photo and has a Directory row, which is what lets the picker
        // list it.
        album(target, photo("CopyViewerTo", "already.jpg"));
        ViewPagerActivity viewer = Robolectric.buildActivity(ViewPagerActivity.class,
                new Intent(app, ViewPagerActivity.class).putExtra("path", file.getAbsolutePath())).setup().get();
        ViewPager pager = viewer.findViewById(R.id.view_pager);
        // The viewer loads its pages in the background; the menu is used only once the pager has
        // at least one.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);

        // Calls the handler with a RoboMenuItem carrying only the id; true means the activity
        // handled it and opened the picker.
        assertTrue(viewer.onOptionsItemSelected(new RoboMenuItem(R.id.menu_copy_to)));
        pickFolder("CopyViewerTo");
        File copy = new File(target, "copied.jpg");
        // Waits for both the file and its row, since the copy and the database update may finish
        // at different times.
        waitFor(() -> copy.isFile() && dao.getMediumByPath(copy.getAbsolutePath()) != null);
        assertTrue(copy.isFile());
        // Same length as the source: the bytes were copied, not re-encoded.
        assertEquals(file.length(), copy.length());
        assertTrue("a copy keeps the original", file.isFile());
        Medium row = dao.getMediumByPath(copy.getAbsolutePath());
        assertNotNull(row);
        // The new row is filed under the target folder, not the source.
        assertEquals(target.getAbsolutePath(), row.getParentPath());
        assertNotNull(dao.getMediumByPath(file.getAbsolutePath()));
    }

    /** The folder screen on dir once its grid lists path. */
    private MediaActivity folderScreen(Intent intent, String path) throws Exception {
        MediaActivity activity = Robolectric.buildActivity(MediaActivity.class, intent).setup().get();
        // Polls until the grid's adapter lists path, then asserts it so a timeout fails here with
        // a clear cause.
        waitFor(() -> lists(MediaActivity.getMediaAdapter(activity), path));
        assertTrue(lists(MediaActivity.getMediaAdapter(activity), path));
        return activity;
    }

    /** The grid cell showing path, after a layout. */
    private static View cell(MediaActivity activity, String path) throws Exception {
        Thread.sleep(1100); // the grid ignores clicks within 1 s of its creation
        // Screens.cell is given the grid view, its adapter and the path, and its result may be
        // null; callers assert on that.
        return Screens.cell(activity.findViewById(R.id.media_grid), MediaActivity.getMediaAdapter(activity), path);
    }

    @Test
    public void copyFromAlbumGridToAnotherFolder() throws Exception {
        File file = photo("CopyGridFrom", "selected.jpg");
        File target = new File(root, "CopyGridTo");
        album(target, photo("CopyGridTo", "already.jpg"));
        MediaActivity activity = folderScreen(new Intent(app, MediaActivity.class).putExtra("directory", file.getParent()), file.getAbsolutePath());
        View cell = cell(activity, file.getAbsolutePath());
        assertNotNull("photo cell on screen", cell);
        shadowOf(activity).clickMenuItem(R.id.selection_mode); // a long press previews
        // With selection mode on, the click selects the cell, which starts the adapter's action
        // mode.
        cell.performClick();
        MediaAdapter adapter = MediaActivity.getMediaAdapter(activity);
        assertNotNull("selection started", adapter.getActionMode());
        // performIdentifierAction runs the action mode's copy item as a tap would; true means it
        // was handled.
        assertTrue(adapter.getActionMode().getMenu().performIdentifierAction(R.id.cab_copy_to, 0));
        pickFolder("CopyGridTo");
        System.gc(); // the task's result listener must outlive a collection
        File copy = new File(target, "selected.jpg");
        String done = app.getString(R.string.copying_success);
        // Also waits for the success toast, which the app shows only when the copy reports back;
        // getTextOfLatestToast reads the last toast shown.
        waitFor(() -> copy.isFile() && dao.getMediumByPath(copy.getAbsolutePath()) != null && done.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(done, ShadowToast.getTextOfLatestToast());
        assertTrue(copy.isFile());
        assertTrue("a copy keeps the original", file.isFile());
        assertEquals(target.getAbsolutePath(), dao.getMediumByPath(copy.getAbsolutePath()).getParentPath());
        assertNotNull(dao.getMediumByPath(file.getAbsolutePath()));
    }

    /** BaseActivity.copyFiles with the flags ext/CopyFilesAction hands it: overwrite off, photos and videos only, config.showHidden, showHidden, isCopy. */
    @Test
    public void copyFilesKeepsTheSource() throws Exception {
        File file = photo("CopyFlagsFrom", "kept.jpg");
        File target = new File(root, "CopyFlagsTo");
        // Created here because copyFiles is given the destination path directly, with no Directory
        // row or picker involved.
        target.mkdirs();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ArrayList<FileDirItem> items = new ArrayList<>(Collections.singletonList(
                new FileDirItem(file.getAbsolutePath(), file.getName(), false, 0, file.length())));
        AtomicBoolean done = new AtomicBoolean();
        // A Kotlin function type called from Java must return a value, so the lambda returns
        // Unit.INSTANCE after recording the call.
        Function3<Boolean, Boolean, String, Object> callback = (allOk, none, dest) -> { done.set(true); return kotlin.Unit.INSTANCE; };
        activity.copyFiles(items, file.getParent(), target.getAbsolutePath(), false, true, false, false, true, callback);
        File copy = new File(target, "kept.jpg");
        // Waits for the callback and the copy's row together; the callback alone does not show the
        // database was updated.
        waitFor(() -> done.get() && dao.getMediumByPath(copy.getAbsolutePath()) != null);
        assertTrue(done.get());
        assertTrue(copy.isFile());
        assertTrue("a copy keeps the original", file.isFile());
        assertNotNull(dao.getMediumByPath(file.getAbsolutePath()));
        assertNotNull(dao.getMediumByPath(copy.getAbsolutePath()));
    }

    /** The albums tab of main once its scan lists dir with at least count media. */
    private static FoldersFragment albumsTab(MainActivity main, File dir, int count) throws Exception {
        // The fragment is read again every round, because MainActivity may not have created it on
        // the first ones.
        FoldersFragment[] folders = new FoldersFragment[1];
        waitFor(() -> {
            folders[0] = MainActivity.getFoldersFragment(main);
            if (folders[0] != null) for (Directory d : FoldersFragment.getCurrentDirectories(folders[0]))
                if (d.getPath().equals(dir.getAbsolutePath()) && d.getMediaCnt() >= count) return true;
            return false;
        });
        assertNotNull(folders[0]);
        return folders[0];
    }

    @Test
    public void addMediaIntoTheCurrentAlbum() throws Exception {
        // The album that receives media, holding its own photo so its screen has something to wait
        // for.
        File album = photo("AddMediaAlbum", "own.jpg").getParentFile();
        File other = photo("AddMediaSource", "picked.jpg");
        MediaActivity albumScreen = folderScreen(new Intent(app, MediaActivity.class).putExtra("directory", album.getAbsolutePath()),
                new File(album, "own.jpg").getAbsolutePath());
        assertTrue(albumScreen.onOptionsItemSelected(new RoboMenuItem(R.id.add_media)));
        // add_media starts MainActivity for a result; the recorded intent is checked, not
        // launched.
        ShadowActivity.IntentForResult request = shadowOf(albumScreen).getNextStartedActivityForResult();
        assertEquals(MainActivity.class.getName(), request.intent.getComponent().getClassName());
        // The request code the add-media request is expected to carry.
        assertEquals(1006, request.requestCode);
        // The flag switches the main screen into add-media mode and the path tells it which album
        // receives the media.
        assertTrue(request.intent.getBooleanExtra("action_add_media", false));
        assertEquals(album.getAbsolutePath(), request.intent.getStringExtra("path_add_media"));

        // the main screen in add-media mode: open the other album
        MainActivity main = Robolectric.buildActivity(MainActivity.class, request.intent).setup().get();
        FoldersFragment folders = albumsTab(main, other.getParentFile(), 1);
        Thread.sleep(1100); // the tab ignores taps in its first second
        FoldersFragment.openDirectoryPath(folders, other.getParent());
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(MediaActivity.class.getName(), open.getComponent().getClassName());
        // Opening a folder in add-media mode passes the receiving album's path on to the folder
        // screen.
        assertEquals(album.getAbsolutePath(), open.getStringExtra("path_add_media"));

        // tap the photo, answer "copy"
        MediaActivity source = folderScreen(open, other.getAbsolutePath());
        View cell = cell(source, other.getAbsolutePath());
        assertNotNull("photo cell on screen", cell);
        cell.performClick();
        // The tap's question dialog is shown through the main looper, so it is run once before
        // being read.
        idle();
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button's label is checked to be the copy choice before it is pressed.
        assertEquals(app.getString(R.string.copy), String.valueOf(question.getButton(AlertDialog.BUTTON_POSITIVE).getText()));
        question.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        File added = new File(album, "picked.jpg");
        // The folder screen finishes once the media are added, so the wait covers both its
        // finishing and the new row.
        waitFor(() -> source.isFinishing() && dao.getMediumByPath(added.getAbsolutePath()) != null);
        assertTrue(added.isFile());
        assertTrue("a copy keeps the original", other.isFile());
        assertEquals(album.getAbsolutePath(), dao.getMediumByPath(added.getAbsolutePath()).getParentPath());
        // RESULT_OK reports the addition back to the screen that asked for it.
        assertEquals(Activity.RESULT_OK, shadowOf(source).getResultCode());
        assertTrue(source.isFinishing());
    }

    @Test
    public void deletePermanentlyFromViewer() throws Exception {
        // With the bin off, delete removes the file and its row outright.
        AppConfig.getConfig(app).setUseRecycleBin(false);
        File file = photo("DeleteViewer", "gone.jpg");
        // A second photo keeps the pager from emptying, so the page count can show the deletion.
        photo("DeleteViewer", "stays.jpg");
        ViewPagerActivity viewer = Robolectric.buildActivity(ViewPagerActivity.class,
                new Intent(app, ViewPagerActivity.class).putExtra("path", file.getAbsolutePath())).setup().get();
        ViewPager pager = viewer.findViewById(R.id.view_pager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertTrue(viewer.onOptionsItemSelected(new RoboMenuItem(R.id.menu_delete)));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Checks that the confirmation's positive button is the delete action before pressing it.
        assertEquals(app.getString(R.string.delete), String.valueOf(confirm.getButton(AlertDialog.BUTTON_POSITIVE).getText()));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !file.exists() && pager.getAdapter().getCount() == 1);
        assertFalse(file.exists());
        // Bin copies sit at the original's absolute path under the bin folder; this one must not
        // exist.
        assertFalse("nothing goes to the recycle bin", new File(AppConfig.getRecycleBinPath(app), file.getAbsolutePath()).exists());
        assertTrue(dao.getTrashed().isEmpty());
        assertNull("its row is gone", dao.getByPath(file.getAbsolutePath()));
        // One page left: the deleted photo's page is removed from the adapter.
        assertEquals("the pager drops the page", 1, pager.getAdapter().getCount());
    }

    /** The file on the viewer's current page. */
    private static File shown(ViewPager pager) {
        // Asks the adapter for the fragment at the current position and reads the Medium stored
        // under its "medium" argument.
        FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) pager.getAdapter();
        return new File(((Medium) adapter.getItem(pager.getCurrentItem()).getArguments().getSerializable("medium")).getPath());
    }

    /** A viewer opened by a tap in an album's grid: after a rename, a move out and a delete, its pages and title follow. */
    @Test
    public void viewerFollowsRenameMoveAndDelete() throws Exception {
        AppConfig.getConfig(app).setUseRecycleBin(false);
        File dir = photo("FollowAlbum", "a.jpg").getParentFile();
        // Five photos, a through e, with c as the one tapped, so pages exist on both sides of it.
        for (String name : new String[]{"b.jpg", "d.jpg", "e.jpg"}) photo("FollowAlbum", name);
        File tapped = photo("FollowAlbum", "c.jpg");
        File target = new File(root, "FollowTarget");
        album(target, photo("FollowTarget", "there.jpg"));
        MediaActivity albumScreen = folderScreen(new Intent(app, MediaActivity.class).putExtra("directory", dir.getAbsolutePath()), tapped.getAbsolutePath());
        // Waits for all five media, so the viewer opened from the tap gets the whole folder.
        waitFor(() -> MediaActivity.getMediaAdapter(albumScreen).getItems().size() == 5);
        cell(albumScreen, tapped.getAbsolutePath()).performClick();
        // The tap starts the viewer; its recorded intent is used to build the viewer activity.
        ViewPagerActivity viewer = Robolectric.buildActivity(ViewPagerActivity.class, shadowOf(albumScreen).getNextStartedActivity()).setup().get();
        ViewPager pager = viewer.findViewById(R.id.view_pager);
        Toolbar toolbar = viewer.findViewById(R.id.toolbar);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 5);
        // The viewer opens on the tapped photo, not the folder's first.
        assertEquals(tapped, shown(pager));

        assertTrue(viewer.onOptionsItemSelected(new RoboMenuItem(R.id.menu_rename)));
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.rename_item_name)).setText("renamed");
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        File renamed = new File(dir, "renamed.jpg");
        waitFor(() -> shown(pager).equals(renamed));
        assertEquals(renamed, shown(pager));
        assertEquals("renamed.jpg", String.valueOf(toolbar.getTitle()));

        assertTrue(viewer.onOptionsItemSelected(new RoboMenuItem(R.id.menu_move_to)));
        pickFolder("FollowTarget");
        // Four pages remain once the renamed file reaches the target folder.
        waitFor(() -> pager.getAdapter().getCount() == 4 && new File(target, "renamed.jpg").isFile());
        assertEquals(4, pager.getAdapter().getCount());
        // The moved page is gone, so the current page now shows another photo still in the source
        // folder.
        assertEquals(dir, shown(pager).getParentFile());
        assertEquals(shown(pager).getName(), String.valueOf(toolbar.getTitle()));

        // Jumps without smooth scrolling, so the current item is 0 at once and shown() reads that
        // page.
        pager.setCurrentItem(0, false);
        File deleted = shown(pager);
        assertTrue(viewer.onOptionsItemSelected(new RoboMenuItem(R.id.menu_delete)));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Three pages remain once the first page's file is deleted.
        waitFor(() -> !deleted.exists() && pager.getAdapter().getCount() == 3);
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(shown(pager).isFile());
        // The title follows whichever page is now shown.
        assertEquals(shown(pager).getName(), String.valueOf(toolbar.getTitle()));
    }

    @Test
    public void deleteToRecycleBinFromViewer() throws Exception {
        // The bin setting is left alone here, so delete moves the file into the bin.
        File file = photo("BinViewer", "binned.jpg");
        photo("BinViewer", "stays.jpg");
        ViewPagerActivity viewer = Robolectric.buildActivity(ViewPagerActivity.class,
                new Intent(app, ViewPagerActivity.class).putExtra("path", file.getAbsolutePath())).setup().get();
        ViewPager pager = viewer.findViewById(R.id.view_pager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertTrue(viewer.onOptionsItemSelected(new RoboMenuItem(R.id.menu_delete)));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Mirrors the original under the bin path: a photo at /s/BinViewer/binned.jpg is expected
        // at <bin>/s/BinViewer/binned.jpg.
        File binned = new File(AppConfig.getRecycleBinPath(app), file.getAbsolutePath());
        waitFor(() -> !file.exists() && pager.getAdapter().getCount() == 1);
        assertTrue("the bin keeps a copy", binned.isFile());
        assertFalse("the original is gone", file.exists());
        // One row is marked deleted, the binned photo; the other photo's row stays out of the bin.
        assertEquals(1, dao.getTrashed().size());
    }

    /** The albums tab's adapter once dir's card is long-pressed (selection started). */
    private static DirectoryAdapter selectAlbum(FoldersFragment folders, File dir) {
        // The adapter is looked up by path; the last matching index wins, and -1 fails the
        // assertion.
        DirectoryAdapter adapter = FoldersFragment.getActionModeAdapter(folders);
        int index = -1;
        for (int i = 0; i < adapter.getDirs().size(); i++) if (adapter.getDirs().get(i).getPath().equals(dir.getAbsolutePath())) index = i;
        assertTrue(index >= 0);
        RecyclerView grid = folders.getView().findViewById(R.id.directories_grid);
        // Measuring and laying out at 1080x1920 makes the RecyclerView create and bind child
        // views, which only exist after a layout pass.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        View card = null;
        // Child adapter positions count the header rows, so the directory index is shifted by
        // getHeaderCount before comparing.
        for (int i = 0; i < grid.getChildCount(); i++) if (grid.getChildAdapterPosition(grid.getChildAt(i)) == index + adapter.getHeaderCount()) card = grid.getChildAt(i);
        assertNotNull("album card on screen", card);
        // A long click starts selection mode on the card; the action mode's menu then holds
        // cab_delete and cab_rename.
        card.performLongClick();
        assertNotNull("selection started", adapter.getActMode());
        return adapter;
    }

    @Test
    public void deleteFolderFromAlbumsTab() throws Exception {
        File dir = photo("DeleteFolderAlbum", "one.jpg").getParentFile();
        photo("DeleteFolderAlbum", "two.jpg");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FoldersFragment folders = albumsTab(main, dir, 2);
        assertTrue(selectAlbum(folders, dir).getActMode().getMenu().performIdentifierAction(R.id.cab_delete, 0));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Done when the folder is gone and both photos' rows are in the bin.
        waitFor(() -> !dir.exists() && dao.getTrashed().size() == 2);
        // the recycle bin is on (the default): the media are binned, then the folder goes
        for (String name : new String[]{"one.jpg", "two.jpg"}) {
            File original = new File(dir, name);
            assertFalse(original.exists());
            assertTrue(new File(AppConfig.getRecycleBinPath(app), original.getAbsolutePath()).isFile());
            boolean trashed = false;
            // A binned row's path is the original absolute path prefixed with "recycle_bin"; each
            // original must match one.
            for (Medium m : dao.getTrashed()) trashed |= m.getPath().equals("recycle_bin" + original.getAbsolutePath());
            assertTrue("row marked deleted", trashed);
        }
        assertFalse(dir.exists());
        // No row remains under the folder's old path.
        assertTrue(dao.getMediaFromPath(dir.getAbsolutePath()).isEmpty());
        // The tab's current list no longer contains the deleted folder.
        for (Directory d : FoldersFragment.getCurrentDirectories(folders)) assertFalse(d.getPath().equals(dir.getAbsolutePath()));
    }

    @Test
    public void deleteFolderWithoutBinDropsItsRows() throws Exception {
        AppConfig.getConfig(app).setUseRecycleBin(false);
        File dir = photo("DeleteFolderNoBin", "one.jpg").getParentFile();
        photo("DeleteFolderNoBin", "two.jpg");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FoldersFragment folders = albumsTab(main, dir, 2);
        assertTrue(selectAlbum(folders, dir).getActMode().getMenu().performIdentifierAction(R.id.cab_delete, 0));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Without the bin, the folder's rows are removed with it rather than moved to the bin.
        waitFor(() -> !dir.exists() && dao.getMediaFromPath(dir.getAbsolutePath()).isEmpty());
        assertFalse(dir.exists());
        assertTrue("the folder's media rows go with it", dao.getMediaFromPath(dir.getAbsolutePath()).isEmpty());
        assertTrue(dao.getTrashed().isEmpty());
    }

    @Test
    public void renameFolderFromAlbumsTab() throws Exception {
        File dir = photo("RenameFolderOld", "one.jpg").getParentFile();
        photo("RenameFolderOld", "two.jpg");
        File renamed = new File(root, "RenameFolderNew");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FoldersFragment folders = albumsTab(main, dir, 2);
        assertTrue(selectAlbum(folders, dir).getActMode().getMenu().performIdentifierAction(R.id.cab_rename, 0));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.rename_item_name)).setText(renamed.getName());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits until the tab lists the new folder with both media, which ends the rename's
        // background work.
        albumsTab(main, renamed, 2);
        assertTrue(new File(renamed, "one.jpg").isFile());
        assertFalse(dir.exists());
        // Both rows now carry the new folder's path, and none the old one.
        assertEquals(2, dao.getMediaFromPath(renamed.getAbsolutePath()).size());
        assertNotNull(dao.getMediumByPath(new File(renamed, "two.jpg").getAbsolutePath()));
        assertTrue(dao.getMediaFromPath(dir.getAbsolutePath()).isEmpty());
        for (Directory d : FoldersFragment.getCurrentDirectories(folders)) assertFalse(d.getPath().equals(dir.getAbsolutePath()));
    }

    /**
     * Matches any TextView, including subclasses such as buttons and radio buttons, whose text
     * equals text; depth-first, first match.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void recycleBinRetentionAndSwitchingItOff() throws Exception {
        File original = new File(root, "BinSettings/old.jpg");
        // Where the bin keeps this original, under the bin path followed by the original's
        // absolute path.
        File binned = new File(AppConfig.getRecycleBinPath(app), original.getAbsolutePath());
        binned.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(binned)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The row's path uses the "recycle_bin" prefix that binned rows carry, so getTrashed
        // returns it.
        dao.insert(new Medium("old.jpg", "recycle_bin" + original.getAbsolutePath(), original.getParent(), 1L, 1L, binned.length(), 1, false, System.currentTimeMillis(), 0));
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        // keep deleted items 5 days
        settings.findViewById(R.id.setting_recycle).performClick();
        // The retention choices are rows in the dialog; the five-day one is found by its label.
        View five = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.recycle_bin_5));
        assertNotNull(five);
        five.performClick();
        // Five days in milliseconds: 5 x 24 x 60 x 60 x 1000 = 432,000,000.
        assertEquals(5L * 24 * 60 * 60 * 1000, AppConfig.getConfig(app).getRecycleBinInterval());

        // the switch in the same dialog turns the bin off, after a question; what it held goes
        settings.findViewById(R.id.setting_recycle).performClick();
        // Pressing the switch in the bin dialog asks for confirmation in a new dialog rather than
        // turning the bin off at once.
        ShadowDialog.getLatestDialog().findViewById(R.id.toggle_holder).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the tasks the confirmation posted before the setting is read.
        idle();
        assertFalse(AppConfig.getConfig(app).getUseRecycleBin());
        // The bin's file and row are removed in the background, so both are awaited.
        waitFor(() -> !binned.exists() && dao.getTrashed().isEmpty());
        // The bin folder itself is removed, not just emptied.
        assertFalse(AppConfig.getRecycleBinPath(app).exists());
        assertTrue(dao.getTrashed().isEmpty());
    }
}
