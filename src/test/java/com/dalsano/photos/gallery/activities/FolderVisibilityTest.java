package com.dalsano.photos.gallery.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;

import com.dalsano.photos.gallery.asynctasks.InitialMediaLoader;
import com.dalsano.photos.gallery.database.GalleryDatabase;
import com.dalsano.photos.gallery.extensions.ActivityExtensionsKt;
import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.models.Directory;
import com.dalsano.photos.gallery.models.FileDirItem;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Hiding a folder (.nomedia) and excluding one take it out of the scanned albums; unhiding/including brings it back. */
@RunWith(RobolectricTestRunner.class)
public class FolderVisibilityTest {
    private static void image(File dir, String name) throws Exception {
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Before
    @After
    public void clearDatabase() {
        GalleryDatabase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables();
    }

    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static Set<String> scannedFolders(Context ctx) throws Exception {
        GalleryDatabase.getInstance(ctx).clearAllTables();
        new InitialMediaLoader(ctx, loaded -> Unit.INSTANCE).execute().get();
        Set<String> paths = new HashSet<>();
        for (Directory dir : GalleryDatabase.getInstance(ctx).getDirectoryDao().getAll()) {
            paths.add(dir.getPath());
        }
        return paths;
    }

    private static void waitFor(AtomicBoolean flag) throws Exception {
        for (int i = 0; i < 3000 && !flag.get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("callback not called", flag.get());
    }

    @Test
    public void hideAndUnhideFolder() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        File root = Environment.getExternalStorageDirectory();
        File shown = new File(root, "FvShown");
        File folder = new File(root, "FvPrivate");
        image(shown, "a.jpg");
        image(folder, "b.jpg");
        assertTrue(scannedFolders(ctx).contains(folder.getAbsolutePath()));

        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ArrayList<FileDirItem> items = new ArrayList<>();
        items.add(new FileDirItem(folder.getAbsolutePath(), folder.getName(), true));
        AtomicBoolean hidden = new AtomicBoolean();
        activity.hideFileDirItems(items, () -> { hidden.set(true); return Unit.INSTANCE; });
        waitFor(hidden);

        assertTrue(new File(folder, ".nomedia").exists());
        // config.hiddenFolders is filled from the MediaScannerConnection callback, which Robolectric never calls.
        Set<String> afterHide = scannedFolders(ctx);
        assertFalse(afterHide.contains(folder.getAbsolutePath()));
        assertTrue(afterHide.contains(shown.getAbsolutePath()));

        // On a device the scan callback has put the folder on the hidden list by now.
        AppConfig.getConfig(ctx).addHiddenFolder(folder.getAbsolutePath());
        AtomicBoolean unhidden = new AtomicBoolean();
        ActivityExtensionsKt.unhideFolder(activity, folder.getAbsolutePath(), () -> { unhidden.set(true); return Unit.INSTANCE; });
        waitFor(unhidden);

        assertFalse(new File(folder, ".nomedia").exists());
        assertFalse(AppConfig.getConfig(ctx).getHiddenFolders().contains(folder.getAbsolutePath()));
        assertTrue(scannedFolders(ctx).contains(folder.getAbsolutePath()));
    }

    @Test
    public void excludeAndIncludeFolder() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        File root = Environment.getExternalStorageDirectory();
        File folder = new File(root, "FvSkip");
        image(folder, "c.jpg");
        image(new File(root, "FvKeep"), "d.jpg");
        assertTrue(scannedFolders(ctx).contains(folder.getAbsolutePath()));

        ExcludedFolders screen = Robolectric.buildActivity(ExcludedFolders.class).setup().get();
        new AddExcludedPathTask(screen, folder.getAbsolutePath()).run();
        assertTrue(AppConfig.getConfig(ctx).getExcludedFolders().contains(folder.getAbsolutePath()));
        Set<String> afterExclude = scannedFolders(ctx);
        assertFalse(afterExclude.contains(folder.getAbsolutePath()));
        assertTrue(afterExclude.contains(new File(root, "FvKeep").getAbsolutePath()));

        new RemoveExcludedPathTask(screen, folder.getAbsolutePath()).run();
        assertFalse(AppConfig.getConfig(ctx).getExcludedFolders().contains(folder.getAbsolutePath()));
        assertTrue(AppConfig.getConfig(ctx).getIncludedFolders().contains(folder.getAbsolutePath()));
        assertTrue(scannedFolders(ctx).contains(folder.getAbsolutePath()));
    }
}
