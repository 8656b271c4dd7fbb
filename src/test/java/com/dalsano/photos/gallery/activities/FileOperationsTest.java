/*
 * Robolectric tests that start MainActivity and run its file operations: moving a photo into the
 * recycle bin, restoring it directly and from the bin's viewer, removing old items on a later
 * start, emptying the bin, moving to another folder and renaming through the dialog. Each test
 * checks both the files on external storage and the rows in the media table. setUp clears the
 * database, grants storage permissions, starts the activity and waits for its background scans, so
 * those scans cannot touch the rows the test writes afterwards. The helpers photo, binned, trashed
 * and moveToBin create and find the file and row state that the tests share. Asynchronous calls
 * report through callbacks that set AtomicBoolean flags, and waitFor polls those flags while
 * idling the main looper.
 */
package com.dalsano.photos.gallery.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.fragments.RecycleBinFragment;

import com.dalsano.photos.gallery.database.GalleryDatabase;
import com.dalsano.photos.gallery.database.MediaDao;
import com.dalsano.photos.gallery.extensions.AppConfig;
import androidx.appcompat.app.AlertDialog;
import android.widget.EditText;
import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.dialogs.RenameItemDialog2;
import org.robolectric.shadows.ShadowDialog;
import com.dalsano.photos.gallery.models.FileDirItem;
import com.dalsano.photos.gallery.models.Medium;
import kotlin.jvm.functions.Function3;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The recycle bin (its screen's viewer, retention) and copy/move through BaseActivity's members on a MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class FileOperationsTest {
    private Application app;
    /**
     * A fresh main screen for each test. It hosts the file operations under test and supplies dao
     * through getMediaDao.
     */
    private MainActivity activity;
    private MediaDao dao;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Tables are cleared before the activity starts, so its own scan and the later lookups by
        // path see no rows left by an earlier test.
        GalleryDatabase.getInstance(app).clearAllTables();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        try {
            // Picasso.setSingletonInstance throws IllegalStateException once a singleton is
            // already set. The empty catch lets the second and later tests in the same process
            // keep the instance that is already there.
            com.squareup.picasso.Picasso.setSingletonInstance(new com.squareup.picasso.Picasso.Builder(app).build()); // for the viewer's pages
        } catch (IllegalStateException alreadySet) {
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The condition is always false, so this runs all 30 rounds. That is about 300 ms of 10 ms
        // sleeps plus main-looper idles, which lets startup work get posted before the thread flag
        // is checked.
        waitFor(() -> false, 30);
        // The bound is 3000 rounds of about 10 ms each, roughly 30 seconds.
        waitFor(() -> !AppThreads.appThreadRunning(), 3000); // the screen's own scans end before the test's files appear
        dao = activity.getMediaDao();
    }

    @After
    public void clearDatabase() {
        // Background threads are awaited first, so a scan that ends late cannot write rows after
        // the wipe and leave them for the next test.
        waitFor(() -> !AppThreads.appThreadRunning(), 3000);
        GalleryDatabase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables();
    }

    /**
     * Checks done before each round, so it returns as soon as the condition holds. Each round
     * sleeps 10 ms and then idles the main looper, which runs callbacks posted to the main thread.
     * After rounds rounds it returns even if done is still false, so callers assert the outcome
     * themselves; for example, 500 rounds is about 5 seconds.
     */
    private static void waitFor(BooleanSupplier done, int rounds) {
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A small JPEG on disk with its `media` row. */
    private File photo(String folder, String name) throws Exception {
        // The file goes to folder/name under the external storage root. mkdirs creates the folder
        // if it is missing.
        File file = new File(Environment.getExternalStorageDirectory(), folder + "/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40×30 bitmap compressed to JPEG at quality 90 gives a real, decodable image rather
            // than an empty file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The row is inserted directly, so the tests do not depend on a scan. It uses the file's
        // modification time in both time slots, the file's length, and its absolute and parent
        // paths.
        dao.insert(new Medium(name, file.getAbsolutePath(), file.getParent(), file.lastModified(), file.lastModified(), file.length(), 1, false, 0L, 0));
        return file;
    }

    private File binned(File file) {
        // The bin copy is expected at the recycle bin folder with the file's whole absolute path
        // appended under it, as in <bin>/<absolute path of the original>.
        return new File(AppConfig.getRecycleBinPath(activity), file.getAbsolutePath());
    }

    private Medium trashed(File file) {
        // Rows of binned items carry the original absolute path prefixed directly by
        // "recycle_bin". A null result means no such row, and the tests use it to assert removal.
        for (Medium m : dao.getTrashed()) if (m.getPath().equals("recycle_bin" + file.getAbsolutePath())) return m;
        return null;
    }

    private void moveToBin(File file) {
        // result is set before done inside the callback, so once done is seen the result is
        // already final.
        AtomicBoolean result = new AtomicBoolean(), done = new AtomicBoolean();
        activity.movePathsInRecycleBin(new ArrayList<>(Collections.singletonList(file.getAbsolutePath())), dao, moved -> {
            result.set(moved); done.set(true); return kotlin.Unit.INSTANCE; });
        waitFor(done::get, 500);
        // Fails if the callback never ran within about 5 seconds, or if it reported that the move
        // failed.
        assertTrue(done.get() && result.get());
    }

    @Test
    public void deleteToRecycleBin() throws Exception {
        File file = photo("FileOpsBin", "gone.jpg");
        moveToBin(file);
        assertTrue(binned(file).isFile());
        Medium row = trashed(file);
        assertNotNull(row);
        // A binned row gets a positive deleted timestamp.
        assertTrue(row.getDeletedTS() > 0);
        // The row under the original path is gone, leaving only the prefixed row.
        assertEquals(null, dao.getMediumByPath(file.getAbsolutePath()));
    }

    @Test
    public void restoreFromRecycleBin() throws Exception {
        File file = photo("FileOpsRestore", "back.jpg");
        moveToBin(file);
        // Moving to the bin leaves the original file in place (emptyRecycleBin below relies on
        // this too). It is deleted here so the restore can be seen recreating it.
        file.delete();
        AtomicBoolean done = new AtomicBoolean();
        // Restore takes the path inside the bin, not the original path.
        ArrayList<String> paths = new ArrayList<>(Collections.singletonList(binned(file).getAbsolutePath()));
        activity.restoreRecycleBinPaths(paths, () -> { done.set(true); return kotlin.Unit.INSTANCE; });
        waitFor(done::get, 500);
        assertTrue(done.get());
        assertTrue(file.isFile());
        assertFalse(binned(file).exists());
        Medium row = dao.getMediumByPath(file.getAbsolutePath());
        assertNotNull(row);
        // The restored row is live again, with a deleted timestamp of 0, and no prefixed row is
        // left.
        assertEquals(0L, row.getDeletedTS());
        assertEquals(null, trashed(file));
    }

    @Test
    public void restoreInTheViewerOpenedFromTheRecycleBin() throws Exception {
        File file = photo("FileOpsBinScreen", "back.jpg");
        moveToBin(file);
        file.delete();
        // 104 is the drawer identifier that lays the recycle bin page, tagged frag_recycle, over
        // the tabs.
        MainActivity.selectDrawerItem(activity, 104);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("frag_recycle") != null, 300);
        RecycleBinFragment bin = (RecycleBinFragment) activity.getSupportFragmentManager().findFragmentByTag("frag_recycle");
        // The adapter is created and filled asynchronously, so the wait covers both a null adapter
        // and an empty list.
        waitFor(() -> RecycleBinFragment.getMediaAdapter(bin) != null && RecycleBinFragment.getMediaAdapter(bin).getItems().size() > 0, 500);
        RecyclerView grid = bin.getView().findViewById(R.id.recycle_grid);
        // Measuring at an exact 1080×1920 and laying out gives the grid a size, so it binds view
        // holders that can be clicked.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        int position = -1;
        // Items can include entries that are not Medium, such as section headers. The loop keeps
        // the index of the last Medium and leaves -1 if there is none.
        for (int i = 0; i < RecycleBinFragment.getMediaAdapter(bin).getItems().size(); i++) if (RecycleBinFragment.getMediaAdapter(bin).getItems().get(i) instanceof Medium) position = i;
        try { Thread.sleep(1100); } catch (InterruptedException e) { throw new RuntimeException(e); } // taps in the grid's first second are ignored
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Robolectric records started activities instead of launching them, and this returns the
        // intent the tap produced.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertTrue("the viewer opens in bin mode", intent.getBooleanExtra("show_recycle_bin", false));

        // The viewer is built from that same intent, so it receives the show_recycle_bin extra and
        // shows the restore action.
        ViewPagerActivity viewer = Robolectric.buildActivity(ViewPagerActivity.class, intent).setup().get();
        ViewPager pager = viewer.findViewById(R.id.view_pager);
        waitFor(() -> pager.getAdapter() != null, 300);
        shadowOf(viewer).clickMenuItem(R.id.menu_restore);
        // Both the file coming back and the prefixed row disappearing are awaited, so the asserts
        // below see the finished restore.
        waitFor(() -> file.isFile() && trashed(file) == null, 500);
        assertTrue(file.isFile());
        assertFalse(binned(file).exists());
        assertNotNull(dao.getMediumByPath(file.getAbsolutePath()));
    }

    @Test
    public void retentionRemovesWhatWasBinnedLongerAgo() throws Exception {
        File old = photo("FileOpsRetention", "old.jpg");
        File recent = photo("FileOpsRetention", "recent.jpg");
        moveToBin(old);
        moveToBin(recent);
        // One day is 86,400,000 ms.
        long day = 24L * 60 * 60 * 1000;
        // Moves the old item's deleted timestamp back 60 days, far past the 5-day interval set
        // next. The recent item keeps its timestamp from just now.
        dao.updateDeleted(trashed(old).getPath(), System.currentTimeMillis() - 60 * day, trashed(old).getPath());
        // 5 × day is 432,000,000 ms. Anything binned before now minus that is due for removal.
        AppConfig.getConfig(activity).setRecycleBinInterval(5 * day);
        // the app starts again: items binned longer ago than 5 days go, file and row
        Robolectric.buildActivity(MainActivity.class).setup();
        // The second start does the removal in the background, so both the row and the bin file
        // are polled.
        waitFor(() -> trashed(old) == null && !binned(old).exists(), 500);
        assertEquals(null, trashed(old));
        assertFalse(binned(old).exists());
        assertNotNull(trashed(recent));
        assertTrue(binned(recent).isFile());
    }

    @Test
    public void emptyRecycleBin() throws Exception {
        File file = photo("FileOpsEmpty", "purge.jpg");
        moveToBin(file);
        AtomicBoolean done = new AtomicBoolean();
        // Emptying runs asynchronously and signals only through the callback.
        activity.emptyTheRecycleBin(() -> { done.set(true); return kotlin.Unit.INSTANCE; });
        waitFor(done::get, 500);
        assertTrue(done.get());
        // The whole bin folder is removed, not just its contents.
        assertFalse(AppConfig.getRecycleBinPath(activity).exists());
        // Every binned row is dropped as well.
        assertTrue(dao.getTrashed().isEmpty());
        assertTrue(file.isFile()); // the original stays only because the bin keeps a copy, the caller deletes it
    }
    @Test
    public void moveToAnotherFolder() throws Exception {
        File file = photo("FileOpsFrom", "moved.jpg");
        // The destination folder must exist before the move.
        File target = new File(Environment.getExternalStorageDirectory(), "FileOpsTo");
        target.mkdirs();
        File moved = new File(target, "moved.jpg");
        // A single file item. Its size comes from the file on disk.
        ArrayList<FileDirItem> items = new ArrayList<>(Collections.singletonList(
                new FileDirItem(file.getAbsolutePath(), file.getName(), false, 0, file.length())));
        AtomicBoolean done = new AtomicBoolean();
        // The callback ignores its three arguments and only records that it ran.
        Function3<Boolean, Boolean, String, Object> callback = (allOk, none, dest) -> { done.set(true); return kotlin.Unit.INSTANCE; };
        // the flags ext/MoveFilesAction passes: no overwrite, photos and videos only, config.showHidden (off), showHidden, isCopy=false
        activity.moveFiles(items, file.getParent(), target.getAbsolutePath(), false, true, false, false, false, callback);
        // All three conditions are awaited together, so the asserts do not depend on which of them
        // finishes first.
        waitFor(() -> done.get() && moved.isFile() && dao.getMediumByPath(moved.getAbsolutePath()) != null, 500);
        assertTrue(done.get());
        assertTrue(moved.isFile());
        assertFalse(file.exists());
        Medium row = dao.getMediumByPath(moved.getAbsolutePath());
        assertNotNull(row);
        // The moved row's parent path is updated to the destination folder.
        assertEquals(target.getAbsolutePath(), row.getParentPath());
        // No row is left under the old path.
        assertEquals(null, dao.getMediumByPath(file.getAbsolutePath()));
    }
    @Test
    public void renameFileThroughDialog() throws Exception {
        File file = photo("FileOpsRename", "old.jpg");
        // Constructing the dialog shows it, and the latest shown dialog is the one read back. The
        // path callback is ignored.
        new RenameItemDialog2(activity, file.getAbsolutePath(), path -> kotlin.Unit.INSTANCE);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(ViewIds.rename_item_name)).setText("fresh");
        // No wait follows. The assertions expect the file rename and the row update to be finished
        // when the click returns.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Only the base name was typed, so the extension is kept: "fresh" becomes fresh.jpg.
        File renamed = new File(file.getParentFile(), "fresh.jpg");
        assertTrue(renamed.isFile());
        assertFalse(file.exists());
        Medium row = dao.getMediumByPath(renamed.getAbsolutePath());
        assertNotNull(row);
        assertEquals("fresh.jpg", row.getName());
        assertEquals(null, dao.getMediumByPath(file.getAbsolutePath()));
    }
}
