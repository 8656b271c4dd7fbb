package com.dalsano.photos.gallery.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.adapters.MediaAdapter;
import com.dalsano.photos.gallery.database.GalleryDatabase;
import com.dalsano.photos.gallery.database.MediaDao;
import com.dalsano.photos.gallery.models.Directory;
import com.dalsano.photos.gallery.models.FileDirItem;
import com.dalsano.photos.gallery.models.Medium;
import com.dalsano.photos.gallery.models.ThumbnailItem;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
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
import org.robolectric.shadows.ShadowDialog;

/** Copy to another folder (job 27), add media into an album (28), permanent delete (30), delete folders (32). */
@RunWith(RobolectricTestRunner.class)
public class CopyDeleteTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final File root = Environment.getExternalStorageDirectory();
    private MediaDao dao;

    @Before
    public void setUp() {
        GalleryDatabase.getInstance(app).clearAllTables();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric starts no library ContentProvider, so Picasso gets its context here (once a run).
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(app).build());
        } catch (IllegalStateException alreadySet) {
        }
        dao = GalleryDatabase.getInstance(app).getMediaDao();
    }

    /** The app's loads run on plain threads and write to the shared database: let them end (bounded) before clearing it. */
    @After
    public void settleAndClear() throws Exception {
        for (int i = 0; i < 1000 && appThreadRunning(); i++) idle();
        GalleryDatabase.getInstance(app).clearAllTables();
    }

    private static boolean appThreadRunning() {
        for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            if (e.getKey() == Thread.currentThread()) continue;
            for (StackTraceElement frame : e.getValue()) if (frame.getClassName().startsWith("com.dalsano.photos.gallery")) return true;
        }
        return false;
    }

    private static void idle() throws Exception {
        Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1000 && !done.call(); i++) idle();
    }

    /** A small JPEG on disk with its `media` row. */
    private File photo(String folder, String name) throws Exception {
        File file = new File(root, folder + "/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        dao.insert(new Medium(name, file.getAbsolutePath(), file.getParent(), file.lastModified(), file.lastModified(), file.length(), 1, false, 0L, 0));
        return file;
    }

    /** The folder's row in the albums list (what the folder picker offers). */
    private void album(File dir, File cover) {
        GalleryDatabase.getInstance(app).getDirectoryDao().insert(new Directory(null, dir.getAbsolutePath(), cover.getAbsolutePath(), dir.getName(),
                1, cover.lastModified(), cover.lastModified(), cover.length(), 1, 1));
    }

    /** The folder picker (DirectoryListFragment) once it lists folderName: tap it. */
    private static void pickFolder(String folderName) throws Exception {
        ListView[] list = new ListView[1];
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            list[0] = dialog == null ? null : findList(dialog.getWindow().getDecorView());
            return list[0] != null && position(list[0].getAdapter(), folderName) >= 0;
        });
        assertNotNull("folder picker", list[0]);
        int position = position(list[0].getAdapter(), folderName);
        assertTrue("picker lists " + folderName, position >= 0);
        list[0].performItemClick(null, position, 0);
    }

    private static int position(ListAdapter adapter, String name) {
        if (adapter != null) for (int i = 0; i < adapter.getCount(); i++) if (name.equals(adapter.getItem(i))) return i;
        return -1;
    }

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

    private static boolean lists(MediaAdapter adapter, String path) {
        if (adapter == null) return false;
        for (ThumbnailItem item : adapter.getItems()) if (item instanceof Medium && ((Medium) item).getPath().equals(path)) return true;
        return false;
    }

    @Test
    public void copyFromViewerToAnotherFolder() throws Exception {
        File file = photo("CopyViewerFrom", "copied.jpg");
        File target = new File(root, "CopyViewerTo");
        album(target, photo("CopyViewerTo", "already.jpg"));
        ViewPagerActivity viewer = Robolectric.buildActivity(ViewPagerActivity.class,
                new Intent(app, ViewPagerActivity.class).putExtra("path", file.getAbsolutePath())).setup().get();
        ViewPager pager = viewer.findViewById(R.id.view_pager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);

        assertTrue(viewer.onOptionsItemSelected(new RoboMenuItem(R.id.menu_copy_to)));
        pickFolder("CopyViewerTo");
        File copy = new File(target, "copied.jpg");
        waitFor(() -> copy.isFile() && dao.getMediumByPath(copy.getAbsolutePath()) != null);
        assertTrue(copy.isFile());
        assertEquals(file.length(), copy.length());
        assertTrue("a copy keeps the original", file.isFile());
        Medium row = dao.getMediumByPath(copy.getAbsolutePath());
        assertNotNull(row);
        assertEquals(target.getAbsolutePath(), row.getParentPath());
        assertNotNull(dao.getMediumByPath(file.getAbsolutePath()));
    }

    /** The folder screen on dir once its grid lists path. */
    private MediaActivity folderScreen(Intent intent, String path) throws Exception {
        MediaActivity activity = Robolectric.buildActivity(MediaActivity.class, intent).setup().get();
        waitFor(() -> lists(MediaActivity.getMediaAdapter(activity), path));
        assertTrue(lists(MediaActivity.getMediaAdapter(activity), path));
        return activity;
    }

    /** The grid cell showing path, after a layout. */
    private static View cell(MediaActivity activity, String path) throws Exception {
        Thread.sleep(1100); // the grid ignores clicks within 1 s of its creation
        RecyclerView grid = activity.findViewById(R.id.media_grid);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        MediaAdapter adapter = MediaActivity.getMediaAdapter(activity);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            Object holder = child.getTag();
            if (holder instanceof MediaAdapter.AdapterViewHolder) {
                int pos = ((MediaAdapter.AdapterViewHolder) holder).getAdapterPosition();
                List<ThumbnailItem> items = adapter.getItems();
                if (pos >= 0 && pos < items.size() && items.get(pos) instanceof Medium && ((Medium) items.get(pos)).getPath().equals(path)) return child;
            }
        }
        return null;
    }

    @Test
    public void copyFromAlbumGridToAnotherFolder() throws Exception {
        File file = photo("CopyGridFrom", "selected.jpg");
        File target = new File(root, "CopyGridTo");
        album(target, photo("CopyGridTo", "already.jpg"));
        MediaActivity activity = folderScreen(new Intent(app, MediaActivity.class).putExtra("directory", file.getParent()), file.getAbsolutePath());
        View cell = cell(activity, file.getAbsolutePath());
        assertNotNull("photo cell on screen", cell);
        cell.performLongClick();
        MediaAdapter adapter = MediaActivity.getMediaAdapter(activity);
        assertNotNull("selection started", adapter.getActionMode());
        assertTrue(adapter.getActionMode().getMenu().performIdentifierAction(R.id.cab_copy_to, 0));
        pickFolder("CopyGridTo");
        File copy = new File(target, "selected.jpg");
        waitFor(() -> copy.isFile() && dao.getMediumByPath(copy.getAbsolutePath()) != null);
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
        target.mkdirs();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ArrayList<FileDirItem> items = new ArrayList<>(Collections.singletonList(
                new FileDirItem(file.getAbsolutePath(), file.getName(), false, 0, file.length())));
        AtomicBoolean done = new AtomicBoolean();
        Function3<Boolean, Boolean, String, Object> callback = (allOk, none, dest) -> { done.set(true); return kotlin.Unit.INSTANCE; };
        activity.copyFiles(items, file.getParent(), target.getAbsolutePath(), false, true, false, false, true, callback);
        File copy = new File(target, "kept.jpg");
        waitFor(() -> done.get() && dao.getMediumByPath(copy.getAbsolutePath()) != null);
        assertTrue(done.get());
        assertTrue(copy.isFile());
        assertTrue("a copy keeps the original", file.isFile());
        assertNotNull(dao.getMediumByPath(file.getAbsolutePath()));
        assertNotNull(dao.getMediumByPath(copy.getAbsolutePath()));
    }
}
