/*
 * Robolectric tests drive the photo editor and the viewer's vault action on small JPEGs written to
 * emulated external storage. Each test writes its file with jpeg, starts an activity, then pumps
 * the main looper with idle in bounded loops (up to 3000 rounds of about 10 ms each) while the
 * app's work completes. The two editing tests share the launch, rotate and save steps through
 * rotateAndSave and saveAsDialog. The vault test checks that the purchase dialog's unlock button
 * and a LicenseCallback refusal leave the pro and licence flags in AppPreferences off.
 */
package com.dalsano.photos.gallery.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.database.GalleryDatabase;
import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.helpers.AppPreferences;
import com.dalsano.photos.gallery.models.Medium;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Editing a photo (rotate and save over it) and the pro gate in front of the vault, with a refused licence. */
@RunWith(RobolectricTestRunner.class)
public class EditorAndProTest {
    /**
     * Clearing both before and after each test keeps rows left by one test from satisfying another
     * test's database lookup.
     */
    @Before
    @After
    public void clearDb() {
        GalleryDatabase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables();
    }

    /**
     * Grants storage permissions, then writes a blank 40 x 30 JPEG, so a quarter turn shows up
     * later as 30 x 40.
     */
    private static File jpeg(Application app, File file) throws Exception {
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        try {
            // Picasso accepts a singleton only once per process and throws IllegalStateException
            // after that, so later calls ignore the exception and keep the first instance.
            Picasso.setSingletonInstance(new Picasso.Builder(app).build());
        } catch (IllegalStateException alreadySet) {
        }
        // Creates the album folder so FileOutputStream can open a file in a directory that doesn't
        // exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * The short sleep gives work on other threads time to post its results before the main looper
     * runs everything queued.
     */
    private static void idle() throws InterruptedException {
        Thread.sleep(10);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The editor on file, as DialogHelper.openEditor starts it for the viewer's edit action: rotate, then save. */
    private static EditActivity rotateAndSave(File file) throws InterruptedException {
        // The explicit class name makes the intent start EditActivity directly, with the file URI
        // and JPEG type it would get from the viewer.
        Intent intent = new Intent(Intent.ACTION_EDIT).setDataAndType(Uri.fromFile(file), "image/jpeg")
                .setClassName(RuntimeEnvironment.getApplication(), "com.dalsano.photos.gallery.activities.EditActivity");
        EditActivity activity = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        // Runs tasks queued during setup before rotate and save are clicked.
        idle();
        activity.findViewById(R.id.bottom_rotate).performClick();
        activity.findViewById(R.id.save).performClick();
        return activity;
    }

    /**
     * Polls until the latest dialog holds the save_as_name field; after 3000 rounds it returns
     * whatever was last seen, which can be null or another dialog.
     */
    private static Dialog saveAsDialog() throws InterruptedException {
        Dialog saveAs = null;
        for (int i = 0; i < 3000 && (saveAs == null || saveAs.findViewById(R.id.save_as_name) == null); i++) {
            idle();
            saveAs = ShadowDialog.getLatestDialog();
        }
        return saveAs;
    }

    @Test
    public void rotatedPhotoIsSavedOverTheOriginal() throws Exception {
        File file = jpeg(RuntimeEnvironment.getApplication(), new File(Environment.getExternalStorageDirectory(), "Pictures/EditProEdit/e.jpg"));
        EditActivity activity = rotateAndSave(file);
        Dialog saveAs = saveAsDialog();
        assertNotNull(saveAs.findViewById(R.id.save_as_name));
        // same name and extension: the file exists, so the overwrite question follows
        ((AlertDialog) saveAs).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The overwrite question must be a new dialog showing a message view, not the save-as
        // dialog again.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm != saveAs && confirm.findViewById(R.id.message) != null);
        ((AlertDialog) confirm).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        BitmapFactory.Options o = new BitmapFactory.Options();
        // The activity finishes once the save is done, so this loop waits for it before the file
        // is read.
        for (int i = 0; i < 3000 && !activity.isFinishing(); i++) idle();
        // Decodes only the bounds; 30 wide by 40 high proves the rotated image replaced the 40 x
        // 30 original at the same path.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), o);
        assertEquals(30, o.outWidth);
        assertEquals(40, o.outHeight);
        assertTrue(activity.isFinishing());
    }

    /** Save-as under a new name: the new file gets its row, so its album lists it without a rescan. */
    @Test
    public void photoSavedAsANewFileIsAddedToTheDatabase() throws Exception {
        File file = jpeg(RuntimeEnvironment.getApplication(), new File(Environment.getExternalStorageDirectory(), "Pictures/EditProSaveAs/e.jpg"));
        EditActivity activity = rotateAndSave(file);
        Dialog saveAs = saveAsDialog();
        ((EditText) saveAs.findViewById(R.id.save_as_name)).setText("e2");
        ((AlertDialog) saveAs).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits for the save to end, because the new file and its row are checked right after.
        for (int i = 0; i < 3000 && !activity.isFinishing(); i++) idle();
        File saved = new File(file.getParent(), "e2.jpg");
        assertTrue(saved.isFile());
        // Looks the row up by the new file's absolute path; its parent path must be the original
        // album folder for that album to list it.
        Medium row = GalleryDatabase.getInstance(RuntimeEnvironment.getApplication()).getMediaDao().getMediumByPath(saved.getAbsolutePath());
        assertNotNull(row);
        assertEquals(file.getParent(), row.getParentPath());
    }

    @Test
    public void vaultNeedsProAndRefusedLicenceKeepsProOff() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(Environment.getExternalStorageDirectory(), "Pictures/EditProVault");
        File first = jpeg(app, new File(dir, "v1.jpg"));
        jpeg(app, new File(dir, "v2.jpg"));
        Intent intent = new Intent(app, ViewPagerActivity.class).putExtra("path", first.getAbsolutePath());
        ViewPagerActivity activity = Robolectric.buildActivity(ViewPagerActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The adapter is set only after the viewer has loaded its media, so the menu action waits
        // for it.
        for (int i = 0; i < 3000 && pager.getAdapter() == null; i++) idle();
        Shadows.shadowOf(activity).clickMenuItem(R.id.menu_add_to_vault);
        idle();
        Dialog purchase = ShadowDialog.getLatestDialog();
        // The purchase dialog is recognised by its unlock button.
        Button unlock = purchase.findViewById(R.id.btn_unlock);
        assertNotNull(unlock);
        unlock.performClick();
        idle();
        AppPreferences config = AppConfig.getConfig(app);
        assertFalse(config.isProVersion());
        // "unlock" only asks again: the purchase dialog is back and the photo stays where it was
        Dialog again = ShadowDialog.getLatestDialog();
        // Unlock closes the first dialog and opens a fresh purchase dialog instead of granting
        // pro.
        assertFalse(purchase.isShowing());
        assertTrue(again != purchase && again.isShowing() && again.findViewById(R.id.btn_unlock) != null);
        assertTrue(first.exists());

        // Calls the refusal directly with a reason code; afterwards all five licence and pro flags
        // must read false.
        new LicenseCallback(activity).dontAllow(291);
        assertFalse(config.isLicenseAllowed());
        assertFalse(config.getLicenseChecked());
        assertFalse(config.isProEnabled());
        assertFalse(config.isProUnlocked());
        assertFalse(config.isProVersion());
    }
}
