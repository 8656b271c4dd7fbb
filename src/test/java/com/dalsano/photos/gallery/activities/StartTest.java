/*
 * Runs a fresh launch from end to end under Robolectric. Storage is granted first and a small JPEG
 * is written into the emulated external storage. A tap on the splash background must start the
 * main screen, which the test then builds from that started intent. The test polls the main looper
 * until the photos tab's adapter lists the written file, because the scan and the load run on
 * background threads.
 */
package com.dalsano.photos.gallery.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.adapters.MediaAdapter;
import com.dalsano.photos.gallery.database.GalleryDatabase;
import com.dalsano.photos.gallery.fragments.AllPhotosFragment;
import com.dalsano.photos.gallery.models.Medium;
import com.dalsano.photos.gallery.models.ThumbnailItem;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher on a fresh install: permission granted, the intro shows, a tap opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /** The database is one instance for the whole test run: leave it empty. */
    @After
    public void clearDatabase() {
        GalleryDatabase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables();
    }

    @Test
    public void splashReachesMainActivity() throws Exception {
        // Granted before any activity is built, so both the splash and the main screen have
        // storage access from their first lifecycle step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/first.jpg");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40 by 30 bitmap compressed at quality 90 gives a real, decodable JPEG for the scan
            // to find.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The click skips the intro. The intent it starts is read from the shadow, not launched,
        // and is then handed to the main screen's controller.
        splash.findViewById(R.id.Splash_Bg).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Log output only; it asserts nothing.
        System.out.println("SplashActivity started " + next.getComponent().getClassName());

        // the main screen: three tabs; the photos tab shows the photo once the scan and the load (background threads) are done
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(3, ((TabLayout) main.findViewById(R.id.tabs)).getTabCount());
        MediaAdapter adapter = null;
        // At most 3000 rounds, each a 10 ms real sleep followed by a drain of the paused main
        // looper, so results that background threads post to the main thread get delivered. The
        // adapter is looked up again every round because the fragment can create it later.
        for (int i = 0; i < 3000 && (adapter == null || adapter.getItems().isEmpty()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            adapter = AllPhotosFragment.getMediaAdapter(MainActivity.getPhotosFragment(main));
        }
        boolean listed = false;
        // Only Medium entries carry a path; the instanceof check skips other ThumbnailItem kinds,
        // and |= keeps the result true once a match is seen.
        for (ThumbnailItem item : adapter.getItems()) listed |= item instanceof Medium && ((Medium) item).getPath().equals(photo.getAbsolutePath());
        assertTrue(listed);
        System.out.println("MainActivity shows 3 tabs; the photos tab lists " + adapter.getItems().size() + " item(s), " + photo);
    }
}
