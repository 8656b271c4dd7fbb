/*
 * Drives the gallery's screens under Robolectric against real JPEG files written to emulated
 * external storage, then checks what the app hands back to a calling app and the favourite flags
 * stored in the shared database. Each test builds activities in the order the app would start
 * them, pulls the intent each one started from its shadow, and feeds results back by hand with
 * receiveResult. The app's scans run on background threads and post to the main looper, so the
 * helpers poll in rounds of a 10 ms sleep plus a main-looper idle, capped at 3000 rounds. A
 * @Before and @After pair empties the database so no test sees another test's rows.
 */
package com.dalsano.photos.gallery.activities;

import static com.dalsano.photos.gallery.activities.AppThreads.appThreadRunning;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.Menu;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.adapters.MediaAdapter;
import com.dalsano.photos.gallery.database.GalleryDatabase;
import com.dalsano.photos.gallery.fragments.AllPhotosFragment;
import com.dalsano.photos.gallery.fragments.AllPhotosFragment2;
import com.dalsano.photos.gallery.fragments.FoldersFragment;
import com.dalsano.photos.gallery.models.Directory;
import com.dalsano.photos.gallery.models.Medium;
import com.dalsano.photos.gallery.models.ThumbnailItem;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

/** Picking a photo for another app, and favouriting from the grid and the viewer into the favourites tab. */
@RunWith(RobolectricTestRunner.class)
public class PickAndFavoritesTest {
    /**
     * Application context shared by the helpers: permission grants, database lookups and intent
     * components all go through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void clearDatabase() {
        // Runs before each test and again after it through settleAndClear, so counts such as an
        // album's two photos or a favourite flag always start from an empty database.
        GalleryDatabase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables();
    }

    /** FileProvider keeps the first storage root it saw in a static cache; each test here has its own storage folder. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // The field is looked up by name through reflection, so if the library has no such field
        // getDeclaredField throws NoSuchFieldException and every test in the class fails during
        // setup.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** The app's scans run on plain threads and write to the shared database: let them end, and the main thread run what they posted (bounded). */
    @After
    public void settleAndClear() throws Exception {
        // Settling must come first: if the database were cleared while a scan thread was still
        // writing, that thread's rows could land after the clear and leak into the next test.
        settle();
        clearDatabase();
    }

    private static void settle() throws Exception {
        // The loop stops once no app thread is running and the main looper is idle. After 3000
        // rounds it simply returns without failing, so a stuck thread shows up as a later
        // assertion failure instead. For example, a scan that ends after 250 ms takes about 25
        // rounds.
        for (int i = 0; i < 3000 && (appThreadRunning() || !shadowOf(Looper.getMainLooper()).isIdle()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private File jpeg(String relative) throws Exception {
        // Storage permissions are granted on the application shadow before the file is written, so
        // screens built afterwards see them as already granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File file = new File(Environment.getExternalStorageDirectory(), relative);
        // Creates the album folder the path names, which the scans then report as a directory.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40×30 bitmap compressed at quality 90 gives a small but decodable JPEG. Other
            // tests compare the returned file's absolute path with Medium.getPath.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        // The condition is checked before each sleep, so a condition that is already true returns
        // at once. A timeout does not fail, which is why the tests repeat the check as an
        // assertion afterwards.
        for (int i = 0; i < 3000 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static boolean lists(MediaAdapter adapter, String path) {
        // A null adapter counts as "not loaded yet", so waitFor lambdas can fetch the adapter
        // before the fragment has created one.
        if (adapter == null) return false;
        // Only Medium items are matched, by exact path; any other kind of ThumbnailItem in the
        // list is skipped.
        for (ThumbnailItem item : adapter.getItems()) if (item instanceof Medium && ((Medium) item).getPath().equals(path)) return true;
        return false;
    }

    /**
     * An image pick goes through the launcher, which starts the main screen for a result. The main
     * screen answers with a raw file path, and the launcher turns that path into a content URI for
     * the caller.
     */
    @Test
    public void pickPhotoForAnotherApp() throws Exception {
        File photo = jpeg("Pictures/PickTest/picked.jpg");
        Intent pick = new Intent(Intent.ACTION_PICK).setType("image/*");
        pick.setClass(app, SplashActivity.class);
        // setup() runs create, start and resume, so the launcher has already started the main
        // screen when it returns.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, pick).setup().get();
        ShadowActivity.IntentForResult started = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(MainActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1005, started.requestCode);
        // Each getBooleanExtra default is the opposite of the expected value, so a missing extra
        // fails the check. For example, get_video_intent defaults to true here, so only an
        // explicit false passes.
        assertTrue(started.intent.getBooleanExtra("get_image_intent", false));
        assertFalse(started.intent.getBooleanExtra("get_video_intent", true));
        assertFalse(started.intent.getBooleanExtra("get_any_intent", true));
        assertFalse(started.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, true));

        // The exact started intent is reused, so the main screen sees the extras just as the
        // launcher set them.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started.intent).setup().get();
        assertTrue(main.isPickMode());
        String path = photo.getAbsolutePath();
        // The fragment and its adapter are fetched inside the lambda because neither may exist yet
        // when setup returns.
        waitFor(() -> lists(AllPhotosFragment.getMediaAdapter(MainActivity.getPhotosFragment(main)), path));
        AllPhotosFragment photos = MainActivity.getPhotosFragment(main);
        MediaAdapter adapter = AllPhotosFragment.getMediaAdapter(photos);
        assertTrue(lists(adapter, path));
        Thread.sleep(1100); // the grid ignores clicks within 1 s of its creation
        // Screens.cell measures and lays out the grid first, so the photo's cell exists as a child
        // view that can be clicked.
        Screens.cell(photos.getView().findViewById(R.id.allphotos_grid), adapter, path).performClick();
        // Runs what the click posted to the main looper before the result is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(main).getResultCode());
        Intent mainResult = shadowOf(main).getResultIntent();
        // The main screen returns the plain absolute path as the Uri's string, not a content URI;
        // the conversion happens only in the launcher.
        assertEquals(path, String.valueOf(mainResult.getData()));
        assertTrue(main.isFinishing());

        // the result comes back to the launcher, which hands the caller a file-provider URI
        shadowOf(splash).receiveResult(started.intent, Activity.RESULT_OK, mainResult);
        assertEquals(Activity.RESULT_OK, shadowOf(splash).getResultCode());
        Uri uri = shadowOf(splash).getResultIntent().getData();
        assertEquals("content", uri.getScheme());
        assertEquals("com.dalsano.photos.gallery.provider", uri.getAuthority());
        // Only the suffix is checked, because the provider's root segment comes before the
        // relative path.
        assertTrue(uri.getPath().endsWith("/Pictures/PickTest/picked.jpg"));
        assertEquals("image/jpeg", shadowOf(splash).getResultIntent().getType());
        // Logging only; nothing is asserted on this output.
        System.out.println("picked " + uri);
    }

    /** Several photos: in the album opened from the albums tab, selection mode and two taps select two; the confirm item returns both as content URIs. */
    @Test
    public void multiplePickFromAnAlbumReturnsTheSelection() throws Exception {
        File a = jpeg("Pictures/MultiPickTest/a.jpg");
        File b = jpeg("Pictures/MultiPickTest/b.jpg");
        // With ACTION_GET_CONTENT and EXTRA_ALLOW_MULTIPLE set to true, the pick accepts several
        // images.
        Intent get = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true).setClass(app, SplashActivity.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, get).setup().get();
        ShadowActivity.IntentForResult started = shadowOf(splash).getNextStartedActivityForResult();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started.intent).setup().get();
        FoldersFragment folders = MainActivity.getFoldersFragment(main);
        waitFor(() -> {
            // Waiting for a media count of 2 ensures both files are scanned; otherwise the album
            // could open with only one.
            for (Directory d : FoldersFragment.getCurrentDirectories(folders)) if (d.getPath().equals(a.getParent()) && d.getMediaCnt() == 2) return true;
            return false;
        });
        Thread.sleep(1100); // the tab ignores taps in its first second
        // Opening the directory makes the main screen start the album activity, which the next
        // line builds from that started intent.
        FoldersFragment.openDirectoryPath(folders, a.getParent());
        MediaActivity album = Robolectric.buildActivity(MediaActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> lists(MediaActivity.getMediaAdapter(album), a.getPath()) && lists(MediaActivity.getMediaAdapter(album), b.getPath()));
        MediaAdapter adapter = MediaActivity.getMediaAdapter(album);
        RecyclerView grid = album.findViewById(R.id.media_grid);
        // Selection mode is entered from the options menu so that plain taps select cells instead
        // of opening them.
        shadowOf(album).clickMenuItem(R.id.selection_mode); // a long press previews
        Screens.cell(grid, adapter, a.getPath()).performClick();
        Screens.cell(grid, adapter, b.getPath()).performClick();
        assertTrue(adapter.getActionMode().getMenu().findItem(R.id.cab_confirm_selection).isVisible());
        // performIdentifierAction returns true only when the action mode's menu handled the
        // confirm item.
        assertTrue(adapter.getActionMode().getMenu().performIdentifierAction(R.id.cab_confirm_selection, 0));
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
        assertTrue(album.isFinishing());

        // forwarded past the main screen (FLAG_ACTIVITY_FORWARD_RESULT) to the launcher, which answers a ClipData
        shadowOf(splash).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(album).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(splash).getResultCode());
        assertTrue(splash.isFinishing());
        ClipData clip = shadowOf(splash).getResultIntent().getClipData();
        // A multiple pick comes back as ClipData rather than a single data Uri.
        assertEquals(2, clip.getItemCount());
        // Collects each item's last path segment so that both file names can be checked without
        // fixing their order.
        String picked = "";
        for (int i = 0; i < 2; i++) {
            assertEquals("content", clip.getItemAt(i).getUri().getScheme());
            picked += clip.getItemAt(i).getUri().getLastPathSegment();
        }
        // Either order is accepted: "a.jpg" then "b.jpg" gives "a.jpgb.jpg", and the reverse gives
        // "b.jpga.jpg".
        assertTrue(picked, picked.equals("a.jpgb.jpg") || picked.equals("b.jpga.jpg"));
    }

    /** The heart of the photo's cell in the photos grid, laid out as on screen. */
    private static View heart(AllPhotosFragment photos, String path) {
        // Re-lays out the grid on every call, so the heart is found even after tab switches have
        // rebuilt the views.
        return Screens.cell(photos.getView().findViewById(R.id.allphotos_grid), AllPhotosFragment.getMediaAdapter(photos), path).findViewById(R.id.fav_container);
    }

    /** The viewer's menu, once its rebuild (posted to the next frame) has run, offers one favourite item and not the other. */
    private static void assertOffers(ViewPagerActivity viewer, int shown, int hidden) {
        // idleFor advances the main looper's clock by 100 ms, so tasks posted with a delay, like
        // the next-frame menu rebuild, also run. A plain idle() would not run them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Menu menu = ((Toolbar) viewer.findViewById(R.id.toolbar)).getMenu();
        assertTrue(menu.findItem(shown).isVisible());
        assertFalse(menu.findItem(hidden).isVisible());
    }

    /**
     * Toggling the heart in the photos grid twice must add the photo to the favourites tab and
     * then remove it again.
     */
    @Test
    public void gridHeartShowsInFavoritesTab() throws Exception {
        String path = jpeg("Pictures/HeartTest/hearted.jpg").getAbsolutePath();
        // Built with no intent; a tap on the launcher's background starts the main screen, which
        // is then built from that started intent.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.Splash_Bg).performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        waitFor(() -> lists(AllPhotosFragment.getMediaAdapter(MainActivity.getPhotosFragment(main)), path));
        // Lets the scan that filled the grid finish before its rows are toggled.
        settle();
        AllPhotosFragment photos = MainActivity.getPhotosFragment(main);
        AllPhotosFragment2 favs = MainActivity.getFavsFragment(main);
        TabLayout tabs = main.findViewById(R.id.tabs);

        // the favourites tab looked at (empty), a heart tapped in the photos grid: the tab lists the photo
        tabs.getTabAt(2).select();
        // The favourites tab is shown once while still empty, so the later check proves it picks
        // up a change made after it was first shown.
        settle();
        tabs.getTabAt(0).select();
        heart(photos, path).performClick();
        // The heart writes the flag asynchronously, so the test polls the DAO instead of asserting
        // right away.
        waitFor(() -> GalleryDatabase.getInstance(app).getMediaDao().isFavorite(path));
        settle();
        tabs.getTabAt(2).select();
        // The favourites adapter is polled only after its tab is selected again.
        waitFor(() -> lists(AllPhotosFragment2.getAdapter(favs), path));
        assertTrue(lists(AllPhotosFragment2.getAdapter(favs), path));

        // tapped again in the photos grid, it is gone from the favourites tab
        settle();
        tabs.getTabAt(0).select();
        heart(photos, path).performClick();
        // Same as above in reverse: the flag is cleared first, then the tab must drop the row.
        waitFor(() -> !GalleryDatabase.getInstance(app).getMediaDao().isFavorite(path));
        settle();
        tabs.getTabAt(2).select();
        waitFor(() -> !lists(AllPhotosFragment2.getAdapter(favs), path));
        assertFalse(lists(AllPhotosFragment2.getAdapter(favs), path));
    }

    /**
     * A favourite added from the viewer's menu must be stored, must change the viewer's menu, must
     * be listed by the main screen's favourites tab, and must be removable from a second viewer.
     */
    @Test
    public void favoriteFromViewerShowsInFavoritesTab() throws Exception {
        File photo = jpeg("Pictures/FavTest/heart.jpg");
        String path = photo.getAbsolutePath();
        GalleryDatabase db = GalleryDatabase.getInstance(app);
        // The row is inserted directly, so the viewer finds the photo without waiting for a scan.
        db.getMediaDao().insert(new Medium(photo.getName(), path, photo.getParent(), photo.lastModified(), photo.lastModified(),
                photo.length(), 1, false, 0L, 0));
        assertFalse(db.getMediaDao().isFavorite(path));

        // Robolectric starts no library ContentProvider, so Picasso gets its context here (once a run).
        try {
            // The empty catch swallows IllegalStateException, which is thrown when an earlier test
            // in the same run has already set the singleton.
            Picasso.setSingletonInstance(new Picasso.Builder(app).build());
        } catch (IllegalStateException alreadySet) {
        }
        // The "path" extra names the file the viewer opens.
        Intent open = new Intent(app, ViewPagerActivity.class).putExtra("path", path);
        ViewPagerActivity viewer = Robolectric.buildActivity(ViewPagerActivity.class, open).setup().get();
        ViewPager pager = viewer.findViewById(R.id.view_pager);
        // Waits until the pager has at least one page.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        settle(); // the viewer's own load writes the rows back; toggle after it
        assertOffers(viewer, R.id.menu_add_to_favorites, R.id.menu_remove_from_favorites);
        // The handler is called directly with a RoboMenuItem that carries only the id; true means
        // the item was handled.
        assertTrue(viewer.onOptionsItemSelected(new RoboMenuItem(R.id.menu_add_to_favorites)));
        waitFor(() -> db.getMediaDao().isFavorite(path));
        assertTrue(db.getMediaDao().isFavorite(path));
        settle();
        // After the toggle, the menu must swap to offering "remove" and hide "add".
        assertOffers(viewer, R.id.menu_remove_from_favorites, R.id.menu_add_to_favorites);

        // the main screen's favourites tab lists it
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment getter can return null until the main screen has attached its fragments.
        waitFor(() -> MainActivity.getFavsFragment(main) != null);
        AllPhotosFragment2 favs = MainActivity.getFavsFragment(main);
        assertNotNull(favs);
        // The load is started directly rather than by selecting the tab.
        AllPhotosFragment2.loadMedia(favs);
        waitFor(() -> lists(AllPhotosFragment2.getAdapter(favs), path));
        assertTrue(lists(AllPhotosFragment2.getAdapter(favs), path));

        // opened again, the viewer shows the stored favourite and "remove" clears the flag
        settle();
        // Reuses the same intent; this second viewer must read the stored flag, since nothing is
        // carried over from the first one.
        ViewPagerActivity again = Robolectric.buildActivity(ViewPagerActivity.class, open).setup().get();
        ViewPager againPager = again.findViewById(R.id.view_pager);
        waitFor(() -> againPager.getAdapter() != null && againPager.getAdapter().getCount() > 0);
        settle();
        assertOffers(again, R.id.menu_remove_from_favorites, R.id.menu_add_to_favorites);
        assertTrue(again.onOptionsItemSelected(new RoboMenuItem(R.id.menu_remove_from_favorites)));
        waitFor(() -> !db.getMediaDao().isFavorite(path));
        assertFalse(db.getMediaDao().isFavorite(path));
    }
}
