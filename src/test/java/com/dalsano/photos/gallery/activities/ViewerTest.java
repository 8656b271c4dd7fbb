/*
 * Robolectric tests that drive the gallery's screens the way a user would, then check the viewer
 * that results. Helpers write small real image files under external storage and start activities
 * with Robolectric. They then poll in short sleeps, running the main looper each time, until the
 * app's background work has delivered its results. The grids' adapters and the pager's fragment
 * arguments are compared path by path. The helpers are meant to be chained in order: launch waits
 * for the photos tab, tap needs a grid that is already filled, and assertOpenedOn reads the viewer
 * that tap returns. After each test, app threads still running are awaited before the shared
 * database is cleared.
 */
package com.dalsano.photos.gallery.activities;

import static com.dalsano.photos.gallery.activities.AppThreads.appThreadRunning;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.adapters.MediaAdapter;
import com.dalsano.photos.gallery.database.GalleryDatabase;
import com.dalsano.photos.gallery.fragments.AllPhotosFragment;
import com.dalsano.photos.gallery.fragments.FoldersFragment;
import com.dalsano.photos.gallery.fragments.PhotoFragment;
import com.dalsano.photos.gallery.models.Directory;
import com.dalsano.photos.gallery.models.Medium;
import com.dalsano.photos.gallery.models.ThumbnailItem;
import com.dalsano.photos.gallery.models.VaultMedium;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Viewing a file sent by another app (PhotoActivity on ACTION_VIEW), and a folder in the pager. */
@RunWith(RobolectricTestRunner.class)
public class ViewerTest {
    /**
     * Grants the storage permissions, installs Picasso, then writes a small bitmap into file,
     * creating its folders, and returns the same file. Callers need no other setup. The encoding
     * follows the name: a name ending in ".png" gets PNG, any other name JPEG at quality 90, so
     * the 40 by 30 image is a decodable file of the type its name claims.
     */
    private static File jpeg(Application app, File file) throws Exception {
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric starts no library ContentProvider, so Picasso gets its context here (once a run).
        try {
            // setSingletonInstance throws IllegalStateException once a singleton exists. Later
            // calls in the same run therefore land in the empty catch and keep the first instance.
            Picasso.setSingletonInstance(new Picasso.Builder(app).build());
        } catch (IllegalStateException alreadySet) {
        }
        // FileOutputStream throws if the parent folder is missing, so the folders are made first.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(file.getName().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The app's scans run on plain threads and write to the shared database: let them end (bounded) before clearing it. */
    @After
    public void settleAndClear() throws Exception {
        // Runs up to 3000 rounds of about 10 ms each, roughly 30 s, and stops as soon as no app
        // thread is running. A thread still running after that no longer holds up the clear.
        for (int i = 0; i < 3000 && appThreadRunning(); i++) settle();
        GalleryDatabase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables();
    }

    /**
     * One polling step. The 10 ms sleep lets background threads progress, then idle runs on the
     * test thread whatever they have posted to the main looper.
     */
    private static void settle() throws Exception {
        Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        // Returns silently on timeout. Callers therefore assert the condition afterwards, as
        // launch does, or let a later assertion fail.
        for (int i = 0; i < 3000 && !done.call(); i++) settle();
    }

    /**
     * The path is relative to the external storage root and the time is in milliseconds. The tests
     * space these times 100 000 ms apart, so no two photos share one.
     */
    private static File photo(String relative, long modified) throws Exception {
        File file = jpeg(RuntimeEnvironment.getApplication(), new File(Environment.getExternalStorageDirectory(), relative));
        file.setLastModified(modified);
        return file;
    }

    /** Paths of the media a grid's adapter holds, in grid order. */
    private static List<String> paths(MediaAdapter adapter) {
        List<String> paths = new ArrayList<>();
        // Items that aren't Medium are skipped, so only media are listed. A null adapter gives an
        // empty list, which lets waitFor poll before the grid has an adapter.
        if (adapter != null) for (ThumbnailItem item : adapter.getItems()) if (item instanceof Medium) paths.add(((Medium) item).getPath());
        return paths;
    }

    /** Paths of the viewer's pages, in page order. */
    private static List<String> pages(ViewPager pager) {
        List<String> paths = new ArrayList<>();
        FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) pager.getAdapter();
        // The path comes from the Medium serialized under "medium" in each page fragment's
        // arguments. The null check in the loop condition yields an empty list while the pager has
        // no adapter yet.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) paths.add(((Medium) adapter.getItem(i).getArguments().getSerializable("medium")).getPath());
        return paths;
    }

    /** A tap on the cell of file in a grid (after the grid's first second), and the viewer it starts, once it has pages. */
    private static ViewPagerActivity tap(Activity host, RecyclerView grid, MediaAdapter adapter, File file) throws Exception {
        Thread.sleep(1100); // the grid ignores clicks within 1 s of its creation
        // The explicit measure and layout at 1080 by 1920 create the child views the loop below
        // clicks. The file's cell must fall inside that area, or no click happens.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        List<ThumbnailItem> items = adapter.getItems();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // getChildAdapterPosition gives -1 for a child not bound to a position, hence the
            // check before indexing items.
            int pos = grid.getChildAdapterPosition(grid.getChildAt(i));
            if (pos >= 0 && items.get(pos) instanceof Medium && ((Medium) items.get(pos)).getPath().equals(file.getAbsolutePath())) grid.getChildAt(i).performClick();
        }
        // The click records the started intent on the host's shadow. The viewer is built from that
        // very intent, so it gets exactly the extras the grid put on it.
        ViewPagerActivity viewer = Robolectric.buildActivity(ViewPagerActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ViewPager pager = viewer.findViewById(R.id.view_pager);
        // The pager gets its adapter only once the viewer's media are loaded, so the viewer is
        // returned after that point or after the wait times out.
        waitFor(() -> pager.getAdapter() != null);
        return viewer;
    }

    /** The main screen as the launcher opens it, once its photos tab lists count photos. */
    private static MainActivity launch(int count) throws Exception {
        // A click on the splash background starts the main screen. The main activity is then built
        // from the intent that click recorded.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.Splash_Bg).performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // count must equal the number of media the test put on storage. The wait ends once the tab
        // lists exactly count media, and the assertion after it turns a timeout into a failure.
        waitFor(() -> paths(AllPhotosFragment.getMediaAdapter(MainActivity.getPhotosFragment(main))).size() == count);
        assertEquals(count, paths(AllPhotosFragment.getMediaAdapter(MainActivity.getPhotosFragment(main))).size());
        return main;
    }

    /** The viewer shows every item of the grid as a page, in grid order, on the tapped file. */
    private static void assertOpenedOn(ViewPagerActivity viewer, MediaAdapter grid, File tapped) {
        ViewPager pager = viewer.findViewById(R.id.view_pager);
        // Checks the pages against the grid's media one for one and in the same order, then the
        // current page and the toolbar title.
        assertEquals(paths(grid), pages(pager));
        assertEquals(tapped.getAbsolutePath(), pages(pager).get(pager.getCurrentItem()));
        assertEquals(tapped.getName(), String.valueOf(((Toolbar) viewer.findViewById(R.id.toolbar)).getTitle()));
        // a swipe on shows the grid's next item
        String next = paths(grid).get(paths(grid).indexOf(tapped.getAbsolutePath()) + 1);
        // setCurrentItem stands in for a swipe. The title check after it shows that the toolbar
        // follows page changes.
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        assertEquals(next, pages(pager).get(pager.getCurrentItem()));
        assertEquals(new File(next).getName(), String.valueOf(((Toolbar) viewer.findViewById(R.id.toolbar)).getTitle()));
    }

    /**
     * The file sits in the app's own external files folder and is offered as a file URI in an
     * ACTION_VIEW intent aimed at PhotoActivity. The activity must show it in one PhotoFragment in
     * fragment_holder, titled with the file name.
     */
    @Test
    public void photoSentByAnotherAppIsShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = jpeg(app, new File(app.getExternalFilesDir(null), "sent.jpg"));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(file), app, PhotoActivity.class);
        PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
        assertTrue(fragment instanceof PhotoFragment);
        assertEquals("sent.jpg", String.valueOf(((Toolbar) activity.findViewById(R.id.toolbar)).getTitle()));
    }

    @Test
    public void folderOfTwoPhotosOpensInPager() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(Environment.getExternalStorageDirectory(), "Pictures/Trip");
        File first = jpeg(app, new File(dir, "a.jpg"));
        jpeg(app, new File(dir, "b.jpg"));
        // The pager is opened with only a path extra naming a.jpg, yet both files of its folder
        // must become pages.
        Intent intent = new Intent(app, ViewPagerActivity.class).putExtra("path", first.getAbsolutePath());
        ViewPagerActivity activity = Robolectric.buildActivity(ViewPagerActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // the folder is read on a background thread; its result comes back through the main looper
        for (int i = 0; i < 3000 && pager.getAdapter() == null; i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        // Throws NullPointerException instead if the adapter never arrived within the wait.
        assertEquals(2, pager.getAdapter().getCount());
        // the page shown first is the file the pager was opened on, whatever the sort order
        Fragment page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        assertEquals(first.getAbsolutePath(), ((Medium) page.getArguments().getSerializable("medium")).getPath());
    }

    // From the launcher, a tap in the photos tab, then in an album
    @Test
    public void gridTapShowsTheGridAsPagesOnTheTappedItem() throws Exception {
        // Three photos go in Lisbon, mixing JPEG and PNG, and one goes in DCIM/Phone, each 100 000
        // ms newer than the one before. castle and river are tapped later; the other two only make
        // up the counts of 4 in the tab and 3 in the album.
        photo("Lisbon/tram.jpg", 1_600_000_000_000L);
        File castle = photo("Lisbon/castle.jpg", 1_600_000_100_000L);
        File river = photo("Lisbon/river.png", 1_600_000_200_000L);
        photo("DCIM/Phone/phone.jpg", 1_600_000_300_000L);
        MainActivity main = launch(4);
        AllPhotosFragment tab = MainActivity.getPhotosFragment(main);
        MediaAdapter photos = AllPhotosFragment.getMediaAdapter(tab);
        // assertOpenedOn also moves to the item after castle, so castle must not be the last of
        // the four in the tab's order.
        assertOpenedOn(tap(main, tab.getView().findViewById(R.id.allphotos_grid), photos, castle), photos, castle);

        FoldersFragment folders = MainActivity.getFoldersFragment(main);
        // Opening the folder before it is listed with all 3 media could start an album that is
        // still filling.
        waitFor(() -> {
            for (Directory d : FoldersFragment.getCurrentDirectories(folders)) if (d.getPath().equals(river.getParent()) && d.getMediaCnt() == 3) return true;
            return false;
        });
        Thread.sleep(1100); // the tab ignores taps in its first second
        // Opens the folder as a tap on it would. The album activity is built from the intent this
        // records on main.
        FoldersFragment.openDirectoryPath(folders, river.getParent());
        MediaActivity album = Robolectric.buildActivity(MediaActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> paths(MediaActivity.getMediaAdapter(album)).size() == 3);
        MediaAdapter grid = MediaActivity.getMediaAdapter(album);
        assertEquals(3, paths(grid).size());
        // river must not be the last of the three in the album's order, for the same swipe check.
        assertOpenedOn(tap(album, album.findViewById(R.id.media_grid), grid, river), grid, river);
    }

    // The photo shown after a tap in the photos tab zooms on a double tap
    @Test
    public void shownPhotoZoomsOnDoubleTap() throws Exception {
        File wide = new File(Environment.getExternalStorageDirectory(), "Pictures/Zoom/wide.jpg");
        // The file is written twice. jpeg() supplies the permissions, Picasso and the folders,
        // then the write below replaces its 40 by 30 image with an 800 by 300 JPEG.
        jpeg(RuntimeEnvironment.getApplication(), wide); // permissions and Picasso; the photo itself is wider than the screen:
        try (FileOutputStream out = new FileOutputStream(wide)) {
            Bitmap.createBitmap(800, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        MainActivity main = launch(1);
        AllPhotosFragment tab = MainActivity.getPhotosFragment(main);
        ViewPagerActivity viewer = tap(main, tab.getView().findViewById(R.id.allphotos_grid), AllPhotosFragment.getMediaAdapter(tab), wide);
        // getCurrentPage gives the fragment of the page on screen, whose view holds the zoomable
        // view.
        SubsamplingScaleImageView zoomable = ViewPagerActivity.getCurrentPage(viewer).getView().findViewById(R.id.subsampling_view);
        // the zoomable view loads its tiles when drawn, and Robolectric draws nothing: the test draws it
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        // Runs up to 500 rounds. Each draws the view, sleeps 5 ms so background decoding can
        // progress, then runs 20 ms of main looper time so results and timers are delivered. The
        // loop stops as soon as the view is ready.
        for (int i = 0; i < 500 && !zoomable.isReady(); i++) {
            zoomable.draw(canvas);
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("the zoomable view took over the photo", zoomable.isReady());
        // The scale once ready is the fitted scale. The final check asks only for a larger scale,
        // not a given value.
        float fit = zoomable.getScale();
        long t = SystemClock.uptimeMillis();
        // Two taps at the same point, both with down time t. The first goes down at t and up at
        // t+50, the second down at t+100 and up at t+150. The gap is short enough to count as a
        // double tap.
        for (int tapTime : new int[]{0, 100}) {
            zoomable.dispatchTouchEvent(MotionEvent.obtain(t, t + tapTime, MotionEvent.ACTION_DOWN, 100, 100, 0));
            zoomable.dispatchTouchEvent(MotionEvent.obtain(t, t + tapTime + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        }
        // Each of the 50 rounds draws the view and advances the looper clock by 20 ms, about one
        // second in all, so the zoom can take effect before the scale is compared.
        for (int i = 0; i < 50; i++) {
            zoomable.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(zoomable.getScale() > fit);
    }

    // The menu offers restore only in the vault, set-as and add-to-vault not for a video, the slideshow not in the vault
    @Test
    public void menuShowsTheItemsOfEachMode() throws Exception {
        File still = photo("Lisbon/tram.jpg", 1_600_000_000_000L);
        // The clip holds only 64 zero bytes, not a real video. launch(2) needs it listed beside
        // the photo, found by its name alone.
        File clip = new File(still.getParentFile(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[64]);
        }
        clip.setLastModified(1_600_000_100_000L);
        MainActivity main = launch(2);
        AllPhotosFragment tab = MainActivity.getPhotosFragment(main);
        ViewPagerActivity viewer = tap(main, tab.getView().findViewById(R.id.allphotos_grid), AllPhotosFragment.getMediaAdapter(tab), still);
        Menu menu = ((Toolbar) viewer.findViewById(R.id.toolbar)).getMenu();
        // Lets work posted to the main looper run before menu visibility is read.
        settle();
        // The four booleans follow the order of the ids: set-as, add-to-vault, slideshow, restore.
        assertEquals("[true, true, true, false]", visible(menu, R.id.menu_set_as, R.id.menu_add_to_vault, R.id.menu_slideshow, R.id.menu_restore));
        ViewPager pager = viewer.findViewById(R.id.view_pager);
        // The clip's page is found by path, since its position depends on the sort order.
        pager.setCurrentItem(pages(pager).indexOf(clip.getAbsolutePath()));
        settle();
        assertEquals("[false, false, true, false]", visible(menu, R.id.menu_set_as, R.id.menu_add_to_vault, R.id.menu_slideshow, R.id.menu_restore));

        // The vault row copies the photo's name, path, parent, times and size, so the vault viewer
        // has a stored medium for the path it is opened on.
        GalleryDatabase.getInstance(RuntimeEnvironment.getApplication()).getVaultMediumDao().insert(new VaultMedium(still.getName(), still.getAbsolutePath(),
                still.getParent(), still.lastModified(), still.lastModified(), still.length(), 1, false, 0L));
        // what a tap in the vault's grid sends
        Intent vault = new Intent(main, ViewPagerActivity.class).putExtra("path", still.getAbsolutePath()).putExtra("vault", true).putExtra("show_all", true);
        // Built straight from the intent instead of through a tap.
        ViewPagerActivity inVault = Robolectric.buildActivity(ViewPagerActivity.class, vault).setup().get();
        waitFor(() -> ((ViewPager) inVault.findViewById(R.id.view_pager)).getAdapter() != null);
        settle();
        // In the vault, set-as and restore must be shown, and add-to-vault and slideshow hidden.
        assertEquals("[true, false, false, true]", visible(((Toolbar) inVault.findViewById(R.id.toolbar)).getMenu(),
                R.id.menu_set_as, R.id.menu_add_to_vault, R.id.menu_slideshow, R.id.menu_restore));
    }

    /**
     * Returns each id's visibility in the order given, as a list's text such as "[true, false]",
     * so one string comparison checks every item. An id missing from the menu makes findItem
     * return null and this line throw.
     */
    private static String visible(Menu menu, int... ids) {
        List<Boolean> shown = new ArrayList<>();
        for (int id : ids) shown.add(menu.findItem(id).isVisible());
        return shown.toString();
    }
}
