package com.dalsano.photos.gallery.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.database.GalleryDatabase;
import com.dalsano.photos.gallery.models.VaultMedium;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 39-42: into the vault from the viewer, unlocking and browsing it, restoring and deleting, and the security setup. */
@RunWith(RobolectricTestRunner.class)
public class VaultAndSecurityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        GalleryDatabase.getInstance(app).clearAllTables();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(app).build());
        } catch (IllegalStateException alreadySet) {
        }
    }

    @After
    public void clearDatabase() {
        GalleryDatabase.getInstance(app).clearAllTables();
    }

    private static void waitFor(BooleanSupplier done, int rounds) {
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static File jpeg(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The pro flag, which the vault needs (§G); only test code sets it, as a purchase would. */
    private void setPro() {
        app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit().putBoolean("proVersion", true).commit();
    }

    private static void pressOk(Dialog dialog) {
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private ViewPagerActivity viewer(Intent intent) {
        ViewPagerActivity activity = Robolectric.buildActivity(ViewPagerActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        waitFor(() -> pager.getAdapter() != null, 300);
        assertNotNull(pager.getAdapter());
        return activity;
    }

    @Test
    public void photoMovesIntoTheVaultFromTheViewer() throws Exception {
        setPro();
        File dir = new File(Environment.getExternalStorageDirectory(), "Pictures/VaultIn");
        File photo = jpeg(new File(dir, "secret.jpg"));
        jpeg(new File(dir, "other.jpg"));
        ViewPagerActivity activity = viewer(new Intent(app, ViewPagerActivity.class).putExtra("path", photo.getAbsolutePath()));

        shadowOf(activity).clickMenuItem(R.id.menu_add_to_vault);
        waitFor(() -> false, 5);
        // first the one-time disclaimer, then the warning that no password guards the vault yet
        Dialog disclaimer = ShadowDialog.getLatestDialog();
        pressOk(disclaimer);
        waitFor(() -> false, 5);
        Dialog noPassword = ShadowDialog.getLatestDialog();
        assertTrue(noPassword != disclaimer);
        pressOk(noPassword);

        File inVault = new File(app.getFilesDir(), "secret.jpg");
        waitFor(() -> !photo.exists() && inVault.exists(), 500);
        assertTrue(inVault.exists());
        assertFalse(photo.exists());
        List<VaultMedium> rows = GalleryDatabase.getInstance(app).getVaultMediumDao().getAll();
        assertEquals(1, rows.size());
        assertEquals(inVault.getAbsolutePath(), rows.get(0).getPath());
        assertEquals(dir.getAbsolutePath(), rows.get(0).getParentPath());
    }
}
