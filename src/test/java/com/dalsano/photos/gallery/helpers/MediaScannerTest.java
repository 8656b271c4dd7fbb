/*
 * Runs the start-up loader over a storage tree made for the test and checks what it stored. Three
 * folders are made: a camera folder with one JPEG and one PNG, a folder holding a .nomedia file,
 * and a folder entered as excluded in the settings. The loader runs to completion before anything
 * is read. The media and directory tables must then list the camera folder alone, with its two
 * images. Clearing the database before and after keeps rows from other tests out of the counts.
 */
package com.dalsano.photos.gallery.helpers;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.dalsano.photos.gallery.asynctasks.InitialMediaLoader;
import com.dalsano.photos.gallery.database.GalleryDatabase;
import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.models.Directory;
import com.dalsano.photos.gallery.models.Medium;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The first scan at start (InitialMediaLoader) stores the images and folder of shown folders, not of hidden or excluded ones. */
@RunWith(RobolectricTestRunner.class)
public class MediaScannerTest {
    /**
     * Writes an 8 by 8 image in format, making dir first. The caller picks a name whose extension
     * matches format.
     */
    private static void image(File dir, String name, Bitmap.CompressFormat format) throws Exception {
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(format, 90, out);
        }
    }

    /** The database is one instance for the whole test run: start and leave it empty. */
    @Before
    @After
    public void clearDatabase() {
        GalleryDatabase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables();
    }

    @Test
    public void storesShownMediaOnly() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        File root = Environment.getExternalStorageDirectory();
        File camera = new File(root, "DCIM/Camera");
        image(camera, "a.jpg", Bitmap.CompressFormat.JPEG);
        image(camera, "b.png", Bitmap.CompressFormat.PNG);
        File hidden = new File(root, "Secret");
        image(hidden, "c.jpg", Bitmap.CompressFormat.JPEG);
        // An empty .nomedia file in the folder marks it hidden, so c.jpg must be left out.
        new File(hidden, ".nomedia").createNewFile();
        File excluded = new File(root, "Excluded");
        image(excluded, "d.jpg", Bitmap.CompressFormat.JPEG);
        // This folder is excluded through the settings rather than by a marker file, so d.jpg must
        // be left out.
        AppConfig.getConfig(ctx).addExcludedFolder(excluded.getAbsolutePath());

        // get() blocks until the loader's background work ends, so the tables are filled before
        // the checks. The callback does nothing and returns Unit to satisfy the Kotlin function
        // type.
        new InitialMediaLoader(ctx, loaded -> Unit.INSTANCE).execute().get();

        Set<String> paths = new HashSet<>();
        for (Medium medium : GalleryDatabase.getInstance(ctx).getMediaDao().getAllNotDeleted()) {
            paths.add(medium.getPath());
            // Every stored row must lie in the camera folder, have type 1 whether JPEG or PNG, and
            // record the file's size on disk.
            assertEquals(camera.getAbsolutePath(), medium.getParentPath());
            assertEquals(1, medium.getType());
            assertEquals(new File(medium.getPath()).length(), medium.getSize());
        }
        // Compared as sets, so the order of the rows doesn't matter; only a.jpg and b.png may
        // appear.
        assertEquals(new HashSet<>(Arrays.asList(new File(camera, "a.jpg").getAbsolutePath(), new File(camera, "b.png").getAbsolutePath())), paths);
        List<Directory> dirs = GalleryDatabase.getInstance(ctx).getDirectoryDao().getAll();
        assertEquals(1, dirs.size());
        assertEquals(camera.getAbsolutePath(), dirs.get(0).getPath());
        // The folder's count must equal its two stored images.
        assertEquals(2, dirs.get(0).getMediaCnt());
    }
}
