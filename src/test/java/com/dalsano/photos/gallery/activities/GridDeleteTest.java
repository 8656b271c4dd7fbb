/*
 * Robolectric tests that write a small JPEG and its `media` row, open a grid screen, wait for its
 * adapter to list the photo, then turn on selection, tap the cell, press delete and confirm the
 * dialog. With the recycle bin on, the file must move under the bin path and its row must become a
 * trashed row; with it off, the file and row must both go. The polling helpers and teardown step
 * the main looper in 10 ms rounds, at most 3000 of them. The app's own threads must finish before
 * the shared database is cleared.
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
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.adapters.MediaAdapter;
import com.dalsano.photos.gallery.database.GalleryDatabase;
import com.dalsano.photos.gallery.database.MediaDao;
import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.fragments.AllPhotosFragment;
import com.dalsano.photos.gallery.models.Medium;
import com.dalsano.photos.gallery.models.ThumbnailItem;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Delete from a media grid's selection: the photos tab with the recycle bin on, an album grid with it off. */
@RunWith(RobolectricTestRunner.class)
public class GridDeleteTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final File root = Environment.getExternalStorageDirectory();
    private MediaDao dao;

    @Before
    public void setUp() {
        // Clearing first keeps rows from an earlier test out of the grid.
        GalleryDatabase.getInstance(app).clearAllTables();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        try {
            // Picasso accepts a singleton only once per process, so a later test's set throws
            // IllegalStateException, which is ignored.
            Picasso.setSingletonInstance(new Picasso.Builder(app).build());
        } catch (IllegalStateException alreadySet) {
        }
        dao = GalleryDatabase.getInstance(app).getMediaDao();
    }

    /** The app's loads run on plain threads and write to the shared database: let them end (bounded) before clearing it. */
    @After
    public void settleAndClear() throws Exception {
        settle();
        GalleryDatabase.getInstance(app).clearAllTables();
    }

    private static void settle() throws Exception {
        // Stops once no app thread runs, or after 3000 rounds (at least 30 s of sleeping); it
        // never fails on timeout.
        for (int i = 0; i < 3000 && appThreadRunning(); i++) idle();
    }

    private static void idle() throws Exception {
        Thread.sleep(10);
        // Runs the tasks queued on the main looper, so results posted back from background threads
        // reach the views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        // Like settle, this returns quietly on timeout and leaves the failure to the asserts that
        // follow.
        for (int i = 0; i < 3000 && !done.call(); i++) idle();
    }

    /** A small JPEG on disk with its `media` row. */
    private File photo(String folder, String name) throws Exception {
        File file = new File(root, folder + "/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real 40x30 bitmap compressed at quality 90 gives a decodable file with a nonzero
            // length.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Path, parent, times and size come from the file just written, so the row matches what is
        // on disk.
        dao.insert(new Medium(name, file.getAbsolutePath(), file.getParent(), file.lastModified(), file.lastModified(), file.length(), 1, false, 0L, 0));
        return file;
    }

    private static boolean lists(MediaAdapter adapter, String path) {
        // A null adapter counts as not listed, so waitFor keeps polling until the screen has built
        // its adapter.
        if (adapter == null) return false;
        // Only Medium items are compared by path; other ThumbnailItem kinds are skipped.
        for (ThumbnailItem item : adapter.getItems()) if (item instanceof Medium && ((Medium) item).getPath().equals(path)) return true;
        return false;
    }

    /** Starts selection from the host's select item, taps the cell of path in grid, presses cab_delete and confirms. */
    private static void deleteFromGrid(Activity host, RecyclerView grid, MediaAdapter adapter, String path) throws Exception {
        Thread.sleep(1100); // the grid ignores clicks within 1 s of its creation
        View cell = Screens.cell(grid, adapter, path);
        shadowOf(host).clickMenuItem(R.id.selection_mode); // a long press previews
        cell.performClick();
        assertNotNull("selection started", adapter.getActionMode());
        // performIdentifierAction returns true only if the menu found and handled the item.
        assertTrue(adapter.getActionMode().getMenu().performIdentifierAction(R.id.cab_delete, 0));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private static int fileCount(File dir) {
        File[] children = dir.listFiles();
        int count = 0;
        // Counts files at every depth; a missing or unreadable directory gives null from listFiles
        // and counts as zero.
        if (children != null) for (File child : children) count += child.isDirectory() ? fileCount(child) : 1;
        return count;
    }

    @Test
    public void photosTabDeleteMovesThePhotoIntoTheRecycleBin() throws Exception {
        AppConfig.getConfig(app).setUseRecycleBin(true);
        File file = photo("GridDeleteTab", "binned.jpg");
        String path = file.getAbsolutePath();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment and adapter are looked up again on each poll, as they may not exist yet
        // when polling starts.
        waitFor(() -> lists(AllPhotosFragment.getMediaAdapter(MainActivity.getPhotosFragment(main)), path));
        AllPhotosFragment photos = MainActivity.getPhotosFragment(main);
        MediaAdapter adapter = AllPhotosFragment.getMediaAdapter(photos);
        deleteFromGrid(main, photos.getView().findViewById(R.id.allphotos_grid), adapter, path);

        // The bin copy keeps the full absolute path below the bin directory, e.g.
        // /sd/GridDeleteTab/binned.jpg becomes bin + /sd/GridDeleteTab/binned.jpg.
        File binned = new File(AppConfig.getRecycleBinPath(app), path);
        waitFor(() -> !file.exists() && binned.isFile() && dao.getTrashed().size() == 1);
        // Settling after the wait lets late background work finish, so the count below would catch
        // a second copy.
        settle();
        assertFalse("the original is gone", file.exists());
        assertTrue("the bin keeps a copy", binned.isFile());
        assertEquals("one copy in the bin", 1, fileCount(AppConfig.getRecycleBinPath(app)));
        assertEquals(1, dao.getTrashed().size());
        // The trashed row stores "recycle_bin" followed by the original absolute path, e.g.
        // recycle_bin/sd/GridDeleteTab/binned.jpg.
        assertEquals("recycle_bin" + path, dao.getTrashed().get(0).getPath());
        assertNull(dao.getMediumByPath(path));
        assertFalse(lists(adapter, path));
    }

    @Test
    public void albumGridDeleteWithTheBinOffRemovesFileAndRow() throws Exception {
        AppConfig.getConfig(app).setUseRecycleBin(false);
        File file = photo("GridDeleteAlbum", "gone.jpg");
        // A second photo in the same folder means the album still holds a photo after the delete.
        photo("GridDeleteAlbum", "stays.jpg");
        String path = file.getAbsolutePath();
        MediaActivity activity = Robolectric.buildActivity(MediaActivity.class,
                new Intent(app, MediaActivity.class).putExtra("directory", file.getParent())).setup().get();
        waitFor(() -> lists(MediaActivity.getMediaAdapter(activity), path));
        MediaAdapter adapter = MediaActivity.getMediaAdapter(activity);
        assertTrue(lists(adapter, path));
        deleteFromGrid(activity, activity.findViewById(R.id.media_grid), adapter, path);

        waitFor(() -> !file.exists() && dao.getMediumByPath(path) == null);
        assertFalse("the file is gone", file.exists());
        assertNull("its row is gone", dao.getMediumByPath(path));
        assertTrue(dao.getTrashed().isEmpty());
        // This checks the same bin location that the recycle-bin test expects a copy at.
        assertFalse("nothing goes to the recycle bin", new File(AppConfig.getRecycleBinPath(app), path).exists());
        assertFalse(lists(adapter, path));
    }
}
