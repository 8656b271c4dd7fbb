/*
 * Exercises the albums tab and the folder screen under Robolectric: each test writes small JPEG
 * files into folders of its own under emulated external storage, starts MainActivity, polls the
 * albums tab until its scan lists them, then opens a folder in MediaActivity and checks the grid
 * and the sort dialog's effect on it. The helpers share one waiting pattern: a short sleep
 * followed by running the main looper, repeated in bounded loops until a condition holds, because
 * the app's scans finish asynchronously. The database tables are emptied around every test so rows
 * from one test cannot reach the next.
 */
package com.dalsano.photos.gallery.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.adapters.MediaAdapter;
import com.dalsano.photos.gallery.database.GalleryDatabase;
import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.fragments.FoldersFragment;
import com.dalsano.photos.gallery.models.Directory;
import com.dalsano.photos.gallery.models.Medium;
import com.dalsano.photos.gallery.models.ThumbnailItem;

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
import org.robolectric.shadows.ShadowDialog;

/** The albums tab lists the folders; a folder opens in MediaActivity; the sort dialog reorders its grid. */
@RunWith(RobolectricTestRunner.class)
public class AlbumsTest {
    /**
     * Emulated external storage root; each test writes into folder names no other test uses, so
     * scans of one test's folders are not mixed with another's.
     */
    private final File root = Environment.getExternalStorageDirectory();

    @Before
    @After
    public void clearDatabase() {
        GalleryDatabase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables();
    }

    /**
     * Grants the storage permissions on each call, writes a 40x30 JPEG at quality 90 and stamps
     * the given modification time; returning the file lets callers take getParentFile() for the
     * folder.
     */
    private File jpeg(File file, long modified) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Compressing a real bitmap gives the file genuine JPEG bytes rather than an empty
            // file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Runs after the try block has closed the stream, so no later write can replace the time
        // set here.
        file.setLastModified(modified);
        return file;
    }

    /**
     * The sleep gives the app's background threads time to progress, then idle runs whatever they
     * posted to the paused main looper; 500 calls mean at least 5 s of sleeping, 3000 at least 30
     * s.
     */
    private static void settle() throws Exception {
        Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Paths of the media the folder screen's grid adapter holds, in grid order. */
    private static List<String> gridPaths(MediaActivity activity) {
        // Only Medium items are kept, so any other ThumbnailItem kind in the adapter is skipped; a
        // null adapter yields an empty list, which keeps the polling loops waiting instead of
        // failing.
        List<String> paths = new ArrayList<>();
        MediaAdapter adapter = MediaActivity.getMediaAdapter(activity);
        if (adapter != null) for (ThumbnailItem item : adapter.getItems()) if (item instanceof Medium) paths.add(((Medium) item).getPath());
        return paths;
    }

    /** The albums tab once its scan lists dir with at least count photos. */
    private static FoldersFragment albumsTab(MainActivity main, File dir, int count) throws Exception {
        // Robolectric's setup() has already run create, start and resume, so the fragment is
        // expected to exist here.
        FoldersFragment folders = MainActivity.getFoldersFragment(main);
        assertNotNull(folders);
        // Up to 500 rounds; a directory matches only on the exact absolute path and a media count
        // of at least count. The fragment is returned either way, leaving a missed wait to the
        // caller's later assertions.
        for (int i = 0; i < 500; i++) {
            settle();
            for (Directory d : FoldersFragment.getCurrentDirectories(folders)) if (d.getPath().equals(dir.getAbsolutePath()) && d.getMediaCnt() >= count) return folders;
        }
        return folders;
    }

    /** Opens dir as a tap on its album card does (FoldersFragment.itemClicked), after the main screen's scan. */
    private MediaActivity openFolder(File dir, int expected) throws Exception {
        // setup() drives MainActivity through create, start and resume, which starts its folder
        // scan.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FoldersFragment folders = albumsTab(main, dir, expected);
        // the tab ignores taps in its first second (itemClicked's debounce starts at creation, on the wall clock): the user looks first
        Thread.sleep(1100);
        // Robolectric does not launch the started activity; it only records the intent, so the
        // test reads it back and builds MediaActivity from it.
        FoldersFragment.openDirectoryPath(folders, dir.getAbsolutePath());
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MediaActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(dir.getAbsolutePath(), intent.getStringExtra("directory"));
        MediaActivity activity = Robolectric.buildActivity(MediaActivity.class, intent).setup().get();
        // Polls up to 3000 rounds while the grid holds fewer than expected media; returning short
        // is left to the callers' assertions.
        for (int i = 0; i < 3000 && gridPaths(activity).size() < expected; i++) settle();
        return activity;
    }

    @Test
    public void albumsTabListsBothFolders() throws Exception {
        // The two photos are 100 seconds apart in modification time; only their folders are kept.
        File a = jpeg(new File(root, "AlbumsTestOne/one.jpg"), 1_600_000_000_000L).getParentFile();
        File b = jpeg(new File(root, "AlbumsTestTwo/two.jpg"), 1_600_000_100_000L).getParentFile();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for b alone; the loop below then waits until both folders show up.
        FoldersFragment folders = albumsTab(main, b, 1);
        List<String> listed = new ArrayList<>();
        // The list is rebuilt from the fragment's current directories each round, so a stale
        // snapshot never satisfies the condition.
        for (int i = 0; i < 3000 && !(listed.contains(a.getAbsolutePath()) && listed.contains(b.getAbsolutePath())); i++) {
            listed.clear();
            for (Directory dir : FoldersFragment.getCurrentDirectories(folders)) listed.add(dir.getPath());
            settle();
        }
        // Printed so a failing run shows what the tab did list.
        System.out.println("albums tab lists " + listed);
        assertTrue(listed.contains(a.getAbsolutePath()));
        assertTrue(listed.contains(b.getAbsolutePath()));
    }

    @Test
    public void folderOpensWithItsPhotos() throws Exception {
        File dir = new File(root, "AlbumsTestGrid");
        File p1 = jpeg(new File(dir, "p1.jpg"), 1_600_000_000_000L);
        File p2 = jpeg(new File(dir, "p2.jpg"), 1_600_000_100_000L);
        MediaActivity activity = openFolder(dir, 2);
        List<String> paths = gridPaths(activity);
        System.out.println("folder grid " + paths);
        // Exactly two media: the folder holds only the two photos written above.
        assertEquals(2, paths.size());
        // Checked with contains, so the grid's order does not matter here.
        assertTrue(paths.contains(p1.getAbsolutePath()) && paths.contains(p2.getAbsolutePath()));
    }

    @Test
    public void sortByNameReordersTheGrid() throws Exception {
        File dir = new File(root, "AlbumsTestSort");
        // names run against the modification times: b is oldest, a newest
        File c = jpeg(new File(dir, "c.jpg"), 1_600_000_100_000L);
        File b = jpeg(new File(dir, "b.jpg"), 1_600_000_000_000L);
        File a = jpeg(new File(dir, "a.jpg"), 1_600_000_200_000L);
        // the folder has its own order (newest first), which unticking "this folder only" drops
        AppConfig.getConfig(RuntimeEnvironment.getApplication()).saveFileSorting(dir.getAbsolutePath(), 8 | 1024);
        MediaActivity activity = openFolder(dir, 3);
        List<String> before = gridPaths(activity);
        System.out.println("before sort " + before);
        // Only the count is checked; the order before sorting is recorded for the printout.
        assertEquals(3, before.size());

        // the toolbar's sort item opens SortDialog: pick "Name", ascending, OK
        shadowOf(activity).clickMenuItem(R.id.sort);
        settle();
        Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue(latest instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) latest;
        // Clicks position 0 of the dialog's list, the entry the comment above calls Name, through
        // the list's item listener with no view.
        dialog.getListView().performItemClick(null, 0, 0);
        CheckBox descending = findCheckBox(dialog.getWindow().getDecorView(), "Descending");
        // Clicked only when ticked, so the box ends unticked whatever the saved order had set it
        // to.
        if (descending.isChecked()) descending.performClick();
        CheckBox folderOnly = findCheckBox(dialog.getWindow().getDecorView(), "Use for this folder only");
        // Ticked on opening because an order was saved for this folder above; unticking it makes
        // OK save the choice for all media.
        assertTrue(folderOnly.isChecked());
        folderOnly.performClick();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // Name order gives a, b, c; by modification time, newest first, it would be a (200_000
        // offset), c (100_000), b (0), so the two orders differ in the last two places.
        List<String> expected = new ArrayList<>();
        expected.add(a.getAbsolutePath());
        expected.add(b.getAbsolutePath());
        expected.add(c.getAbsolutePath());
        for (int i = 0; i < 3000 && !gridPaths(activity).equals(expected); i++) settle();
        System.out.println("after sort by name " + gridPaths(activity));
        assertEquals(expected, gridPaths(activity));
        // "this folder only" was unticked: the order is saved for all media (name, ascending)
        assertEquals(1, AppConfig.getConfig(activity).getSortOrderForFolder("show_all"));
        // The folder's path reads the same value as the general key, so the order saved for it
        // earlier no longer holds.
        assertEquals(1, AppConfig.getConfig(activity).getSortOrderForFolder(dir.getAbsolutePath()));
    }

    /**
     * Depth-first search that returns the first CheckBox whose text equals text (contentEquals
     * also accepts styled text), or null when none matches.
     */
    private static CheckBox findCheckBox(View view, String text) {
        if (view instanceof CheckBox && text.contentEquals(((CheckBox) view).getText())) return (CheckBox) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CheckBox found = findCheckBox(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
