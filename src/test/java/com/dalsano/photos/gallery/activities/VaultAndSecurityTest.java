/*
 * Tests the vault and PIN security flows under Robolectric. They cover moving photos into the
 * vault from the viewer and the album grid, unlocking and browsing the vault from the main
 * screen's drawer, restoring and deleting vault items, setting up a PIN on the security screen,
 * and relocking after the app returns from the background. Each test seeds its own state:
 * preference flags through AppConfig or shared preferences, image files through jpeg, and ready
 * vault rows through vaultPhoto. It then drives screens and dialogs. Because the app loads on
 * plain threads, the helpers poll with waitFor, which sleeps and drains the main looper. settle
 * waits until appThreadRunning reports no thread before the shared database is cleared.
 */
package com.dalsano.photos.gallery.activities;

import static com.dalsano.photos.gallery.activities.AppThreads.appThreadRunning;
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
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.adapters.AlbumsAdapter;
import com.dalsano.photos.gallery.database.GalleryDatabase;
import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.extensions.MediaExtensionsKt;
import com.dalsano.photos.gallery.fragments.VaultFragment;
import com.dalsano.photos.gallery.helpers.AppPreferences;
import com.dalsano.photos.gallery.models.Medium;
import com.dalsano.photos.gallery.models.ThumbnailItem;
import com.dalsano.photos.gallery.models.VaultMedium;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Into the vault from the viewer, unlocking and browsing it, restoring and deleting, and the security setup. */
@RunWith(RobolectricTestRunner.class)
public class VaultAndSecurityTest {
    /**
     * The Robolectric application of the current test; the files, preferences and database access
     * in every helper come from it.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The database instance serves the whole run, so clearing it here as well starts each test
        // with no rows left by earlier tests.
        GalleryDatabase.getInstance(app).clearAllTables();
        // Both storage permissions are granted up front, so no screen stops at a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Picasso accepts a singleton once per process and throws IllegalStateException on a
        // second set. The exception is swallowed, so the first instance stays in use for later
        // tests.
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(app).build());
        } catch (IllegalStateException alreadySet) {
        }
    }

    /** The app's loads run on plain threads and write to the shared database: let them end (bounded) before clearing it. */
    @After
    public void settleAndClear() {
        // A load thread that writes after the clear would leave rows for the next test, so the
        // threads get up to about ten seconds to end first.
        settle();
        GalleryDatabase.getInstance(app).clearAllTables();
    }

    private static void settle() {
        // At most 1000 rounds, at least ten seconds of sleep in all. It returns early once
        // appThreadRunning is false and does not fail if threads are still running.
        waitFor(() -> !appThreadRunning(), 1000);
    }

    /**
     * Checks done before each round and stops as soon as it holds; otherwise it sleeps 10 ms of
     * real time so background threads can progress, then runs what is queued on the paused main
     * looper. Callers pass () -> false just to pump for a fixed count, for example 3 rounds to let
     * a dialog show. An interrupt is rethrown unchecked, so lambdas and callers need not declare
     * it.
     */
    private static void waitFor(BooleanSupplier done, int rounds) {
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Creates the parent folders and writes a decodable 40 by 30 JPEG. It returns the same file so
     * calls can be nested in declarations.
     */
    private static File jpeg(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The pro flag, which the vault needs (§G); only test code sets it, as a purchase would. */
    private void setPro() {
        // Writes to the default preferences file, named after the package. commit writes
        // synchronously, so the flag is stored before the screen under test reads it.
        app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit().putBoolean("proVersion", true).commit();
    }

    /**
     * Presses the positive button; the dialog must be an AppCompat AlertDialog or the cast throws
     * ClassCastException.
     */
    private static void pressOk(Dialog dialog) {
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /**
     * Builds the viewer from the intent, then waits up to 300 rounds for the pager's adapter,
     * which is not there right after setup. The test fails at once if the adapter never appears.
     */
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
        jpeg(new File(dir, "third.jpg"));
        ViewPagerActivity activity = viewer(new Intent(app, ViewPagerActivity.class).putExtra("path", photo.getAbsolutePath()));
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The pager holds all three photos in the folder, so moving one out should leave two.
        assertEquals(3, pager.getAdapter().getCount());
        List<String> pages = new java.util.ArrayList<>();
        for (Medium m : ViewPagerActivity.getMediaList(activity)) pages.add(m.getPath());
        int at = pages.indexOf(photo.getAbsolutePath());
        // next is the page expected after the move: the one after secret, or, when secret sits at
        // index 2 (last of three), the one at index 1. With pages [other, secret, third], at is 1
        // and next is third.
        String next = pages.get(at == 2 ? 1 : at + 1);

        shadowOf(activity).clickMenuItem(R.id.menu_add_to_vault);
        // Five pump rounds let the first dialog show.
        waitFor(() -> false, 5);
        // first the one-time disclaimer, then the warning that no password guards the vault yet
        Dialog disclaimer = ShadowDialog.getLatestDialog();
        pressOk(disclaimer);
        waitFor(() -> false, 5);
        Dialog noPassword = ShadowDialog.getLatestDialog();
        // The second dialog must be a new one, so the two OK presses go to two different dialogs.
        assertTrue(noPassword != disclaimer);
        pressOk(noPassword);

        // The vault keeps the file in the app's private files folder under its original name.
        File inVault = new File(app.getFilesDir(), "secret.jpg");
        // Up to 500 rounds, at least five seconds, for the background move to remove the source
        // and write the copy.
        waitFor(() -> !photo.exists() && inVault.exists(), 500);
        assertTrue(inVault.exists());
        assertFalse(photo.exists());
        List<VaultMedium> rows = GalleryDatabase.getInstance(app).getVaultMediumDao().getAll();
        assertEquals(1, rows.size());
        // The row stores the new private path as its path and the photo's old folder as its parent
        // path. In the restore test below, that parent path is where the file comes back to.
        assertEquals(inVault.getAbsolutePath(), rows.get(0).getPath());
        assertEquals(dir.getAbsolutePath(), rows.get(0).getParentPath());
        // its page leaves the pager, as after a delete, and the next photo shows
        waitFor(() -> pager.getAdapter().getCount() == 2, 500);
        assertEquals(2, pager.getAdapter().getCount());
        // The current page must be the neighbour worked out before the move.
        assertEquals(next, ViewPagerActivity.getCurrentPath(activity));
    }

    /**
     * Lowercase hex SHA-1 of the text's bytes in the platform default charset, 40 characters. It
     * is the form the tests put in as the password hash and expect the security setup to store.
     */
    private static String sha1(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes())) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    /** A photo already in the vault: its file under filesDir and its vault_media row. */
    private File vaultPhoto(String name, File from) throws Exception {
        // Writes the JPEG straight into filesDir and inserts a matching row, so the vault starts
        // out filled without going through the app's move.
        File file = jpeg(new File(app.getFilesDir(), name));
        // from becomes the row's parent path, the folder that a restore puts the file back into.
        GalleryDatabase.getInstance(app).getVaultMediumDao().insert(new VaultMedium(name, file.getAbsolutePath(), from.getAbsolutePath(),
                file.lastModified(), file.lastModified(), file.length(), 1, false, 0L));
        return file;
    }

    @Test
    public void vaultOpensFromTheDrawerOnlyWithTheRightPin() throws Exception {
        setPro();
        AppPreferences config = AppConfig.getConfig(app);
        config.setPasswordProtectionOn(true);
        config.setPasswordHash(sha1("1234"));
        // Type 1 is the value the security setup stores once a PIN is entered on its second tab
        // (see securitySetupWithPinGuardsDeleteAndHidden).
        config.setProtectionType(1);
        File kept = vaultPhoto("kept.jpg", new File(Environment.getExternalStorageDirectory(), "Pictures/VaultBrowse"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Thirty pump rounds let the main screen's startup work deliver before the drawer is used.
        waitFor(() -> false, 30);

        MainActivity.selectDrawerItem(main, 103);
        waitFor(() -> false, 3);
        Dialog lock = ShadowDialog.getLatestDialog();
        // The newest dialog must be the PIN lock, which is recognised by its pin_value view.
        assertNotNull(lock.findViewById(R.id.pin_value));
        Screens.enterPin(lock, "0000");
        // One second of paused-clock time, more than the 500 ms before the vault opens after an
        // unlock. After the wrong PIN, the dialog stays up and no vault fragment has been added.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(lock.isShowing());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("frag_vault") == null);

        Screens.enterPin(lock, "1234");
        // The right PIN closes the lock at once, before any looper pump.
        assertFalse(lock.isShowing());
        AlbumsAdapter grid = vaultGrid(main);
        List<String> paths = new ArrayList<>();
        int position = -1;
        // Only Medium items are collected. position ends as the index of the last Medium, here the
        // single vault photo.
        for (int i = 0; i < grid.getItems().size(); i++) {
            if (grid.getItems().get(i) instanceof Medium) {
                paths.add(((Medium) grid.getItems().get(i)).getPath());
                position = i;
            }
        }
        assertEquals(1, paths.size());
        assertEquals(kept.getAbsolutePath(), paths.get(0));

        // a tap on the photo opens it in the viewer in vault mode (grids ignore taps in their first second)
        Thread.sleep(1100);
        // A final copy of position for the lambda below.
        int tapped = position;
        // Waits until the RecyclerView has bound a holder at that position, so the click reaches a
        // real item view.
        waitFor(() -> grid.getRecyclerView().findViewHolderForAdapterPosition(tapped) != null, 100);
        grid.getRecyclerView().findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ViewPagerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(kept.getAbsolutePath(), intent.getStringExtra("path"));
        // The vault flag must be set on the intent, the same extra that vaultViewer puts on the
        // viewers the later tests open directly.
        assertTrue(intent.getBooleanExtra("vault", false));
    }

    @Test
    public void vaultWithoutProtectionLeadsToTheSecuritySetup() throws Exception {
        // Neither the pro flag nor any password protection is set in this test.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> false, 30);
        MainActivity.selectDrawerItem(main, 103);
        waitFor(() -> false, 3);
        // the notice that no password is set up leads to the security screen
        pressOk(ShadowDialog.getLatestDialog());
        waitFor(() -> false, 3);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SecurityActivity.class.getName(), intent.getComponent().getClassName());
        // Time for any delayed vault open to fire; none is expected on this path.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("frag_vault") == null);
    }

    /** The vault's grid once it opens after the unlock (VaultFragmentRunnable waits 500 ms). */
    private static AlbumsAdapter vaultGrid(MainActivity main) {
        // 600 ms on the paused clock covers the 500 ms delay before the vault fragment is added.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        VaultFragment vault = (VaultFragment) main.getSupportFragmentManager().findFragmentByTag("frag_vault");
        assertNotNull(vault);
        RecyclerView grid = vault.getRootView().findViewById(R.id.vault_grid);
        // The grid's adapter is set some time after the fragment appears, so it is awaited for up
        // to 300 rounds.
        waitFor(() -> grid.getAdapter() != null, 300);
        return (AlbumsAdapter) grid.getAdapter();
    }

    @Test
    public void deleteFromTheVaultGridRemovesTheFile() throws Exception {
        setPro();
        AppPreferences config = AppConfig.getConfig(app);
        config.setPasswordProtectionOn(true);
        config.setPasswordHash(sha1("1234"));
        config.setProtectionType(1);
        File doomed = vaultPhoto("doomed.jpg", new File(Environment.getExternalStorageDirectory(), "Pictures/VaultGridDelete"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> false, 30);
        MainActivity.selectDrawerItem(main, 103);
        waitFor(() -> false, 3);
        Screens.enterPin(ShadowDialog.getLatestDialog(), "1234");
        AlbumsAdapter grid = vaultGrid(main);
        int position = -1;
        // The last Medium index is the position of the one vault photo.
        for (int i = 0; i < grid.getItems().size(); i++) if (grid.getItems().get(i) instanceof Medium) position = i;

        // long-press selection, then the action mode's delete and its confirmation
        grid.startSelectionMode();
        // The adapter is called directly instead of tapping a cell, so the grid's one-second tap
        // guard plays no part.
        grid.toggleItemSelection(true, position);
        grid.handleActionItem(R.id.cab_delete);
        waitFor(() -> false, 3);
        pressOk(ShadowDialog.getLatestDialog());
        // The file goes first; the row goes only when the result reaches the main looper, hence a
        // second wait.
        waitFor(() -> !doomed.exists(), 500);
        // the delete's result comes back through the main looper
        waitFor(() -> GalleryDatabase.getInstance(app).getVaultMediumDao().getAll().isEmpty(), 300);
        assertFalse(doomed.exists());
        assertTrue(GalleryDatabase.getInstance(app).getVaultMediumDao().getAll().isEmpty());
    }

    private Intent vaultViewer(File file) {
        // A viewer intent on a vault file, with the vault and show_all extras set.
        return new Intent(app, ViewPagerActivity.class).putExtra("path", file.getAbsolutePath()).putExtra("vault", true).putExtra("show_all", true);
    }

    @Test
    public void restoreFromTheViewerPutsThePhotoBack() throws Exception {
        File home = new File(Environment.getExternalStorageDirectory(), "Pictures/VaultOut");
        // The folder the photo is restored into, created before the restore runs.
        home.mkdirs();
        File inVault = vaultPhoto("back.jpg", home);
        // A second vault photo keeps one page in the viewer after the restore.
        vaultPhoto("stays.jpg", home);
        ViewPagerActivity activity = viewer(vaultViewer(inVault));

        shadowOf(activity).clickMenuItem(R.id.menu_restore);
        File restored = new File(home, "back.jpg");
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // the viewer reloads the vault: one photo left
        waitFor(() -> restored.exists() && !inVault.exists() && pager.getAdapter().getCount() == 1, 500);
        assertTrue(restored.exists());
        assertFalse(inVault.exists());
        assertEquals(1, pager.getAdapter().getCount());
        // One vault row remains, for stays.jpg.
        assertEquals(1, GalleryDatabase.getInstance(app).getVaultMediumDao().getAll().size());
        // and its album lists it again
        MediaActivity album = Robolectric.buildActivity(MediaActivity.class, new Intent(app, MediaActivity.class).putExtra("directory", home.getAbsolutePath())).setup().get();
        waitFor(() -> gridPaths(album).contains(restored.getAbsolutePath()), 500);
        // The album must list exactly the restored photo.
        assertEquals(java.util.Collections.singletonList(restored.getAbsolutePath()), gridPaths(album));
    }

    @Test
    public void deleteInTheVaultViewerRemovesTheFile() throws Exception {
        File inVault = vaultPhoto("gone.jpg", new File(Environment.getExternalStorageDirectory(), "Pictures/VaultGone"));
        ViewPagerActivity activity = viewer(vaultViewer(inVault));

        shadowOf(activity).clickMenuItem(R.id.menu_delete);
        waitFor(() -> false, 5);
        pressOk(ShadowDialog.getLatestDialog());
        waitFor(() -> !inVault.exists(), 500);
        // the delete's result comes back through the main looper
        waitFor(() -> GalleryDatabase.getInstance(app).getVaultMediumDao().getAll().isEmpty(), 300);
        assertFalse(inVault.exists());
        // not moved into the recycle bin: vault items are deleted for good
        assertTrue(GalleryDatabase.getInstance(app).getMediaDao().getTrashed().isEmpty());
        // and the vault no longer lists it
        AtomicReference<ArrayList<ThumbnailItem>> listed = new AtomicReference<>();
        // getVaultMedia is a Kotlin function that takes a callback, so the Java lambda must return
        // Unit.INSTANCE. The list goes into an AtomicReference because the callback can run on
        // another thread.
        MediaExtensionsKt.getVaultMedia(app, items -> { listed.set(items); return Unit.INSTANCE; });
        waitFor(() -> listed.get() != null, 300);
        for (ThumbnailItem item : listed.get()) assertFalse(item instanceof Medium && ((Medium) item).getPath().equals(inVault.getAbsolutePath()));
    }

    @Test
    public void securitySetupWithPinGuardsDeleteAndHidden() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // the security row answers a double tap
        settings.findViewById(R.id.setting_security).performClick();
        settings.findViewById(R.id.setting_security).performClick();
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(SecurityActivity.class.getName(), started.getComponent().getClassName());
        SecurityActivity activity = Robolectric.buildActivity(SecurityActivity.class, started).setup().get();
        AppPreferences config = AppConfig.getConfig(app);

        // Opens the protection setup dialog.
        activity.findViewById(R.id.ll_active_security).performClick();
        waitFor(() -> false, 3);
        Dialog setup = ShadowDialog.getLatestDialog();
        ((com.google.android.material.tabs.TabLayout) setup.findViewById(R.id.dialog_tab_layout)).getTabAt(1).select();
        waitFor(() -> false, 3);
        Screens.enterPin(setup, "2468");
        assertTrue(config.isPasswordProtectionOn());
        assertEquals(sha1("2468"), config.getPasswordHash());
        assertEquals(1, config.getProtectionType());

        // "apply to delete": a wrong PIN leaves it off, the right one turns it on
        activity.findViewById(R.id.ll_security_body_apply_delete).performClick();
        waitFor(() -> false, 3);
        Dialog check = ShadowDialog.getLatestDialog();
        // The same check dialog stays open after the wrong PIN and takes the second entry.
        Screens.enterPin(check, "1111");
        assertFalse(config.getPasswordOnDelete());
        Screens.enterPin(check, "2468");
        assertTrue(config.getPasswordOnDelete());
        // The on-screen switch must follow the stored setting.
        assertTrue(((android.widget.CompoundButton) activity.findViewById(R.id.security_body_apply_delete_switch)).isChecked());

        activity.findViewById(R.id.ll_security_body_apply_hidden).performClick();
        waitFor(() -> false, 3);
        Screens.enterPin(ShadowDialog.getLatestDialog(), "2468");
        assertTrue(config.getPasswordOnHidden());
    }

    @Test
    public void deleteInTheViewerAsksForThePinFirst() throws Exception {
        AppPreferences config = AppConfig.getConfig(app);
        config.setPasswordProtectionOn(true);
        config.setPasswordHash(sha1("2468"));
        config.setProtectionType(1);
        config.setPasswordOnDelete(true);
        config.setUseRecycleBin(false); // deleted for good, so the file's absence tells
        File dir = new File(Environment.getExternalStorageDirectory(), "Pictures/GuardedDelete");
        File photo = jpeg(new File(dir, "guarded.jpg"));
        // A second photo in the folder gives the viewer another page besides the guarded one.
        jpeg(new File(dir, "next.jpg"));
        ViewPagerActivity activity = viewer(new Intent(app, ViewPagerActivity.class).putExtra("path", photo.getAbsolutePath()));

        shadowOf(activity).clickMenuItem(R.id.menu_delete);
        waitFor(() -> false, 3);
        Dialog lock = ShadowDialog.getLatestDialog();
        Screens.enterPin(lock, "1357");
        // Twenty pump rounds after a wrong PIN: the lock must still show and the file must be
        // untouched.
        waitFor(() -> false, 20);
        assertTrue(lock.isShowing());
        assertTrue(photo.exists());

        Screens.enterPin(lock, "2468");
        // After the right PIN, the delete confirmation shows as a new dialog.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm != lock);
        pressOk(confirm);
        waitFor(() -> !photo.exists(), 500);
        assertFalse(photo.exists());
    }

    @Test
    public void leavingTheVaultLocksItAgain() throws Exception {
        setPro();
        AppPreferences config = AppConfig.getConfig(app);
        config.setPasswordProtectionOn(true);
        config.setPasswordHash(sha1("1234"));
        config.setProtectionType(1);
        vaultPhoto("locked.jpg", new File(Environment.getExternalStorageDirectory(), "Pictures/VaultRelock"));
        // The controller is kept so the lifecycle can be driven later in the test.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        waitFor(() -> false, 30);
        MainActivity.selectDrawerItem(main, 103);
        waitFor(() -> false, 3);
        Screens.enterPin(ShadowDialog.getLatestDialog(), "1234");
        vaultGrid(main);
        View overlay = main.findViewById(R.id.vault_overlay);
        // Once unlocked, the overlay is hidden over the vault grid.
        assertEquals(View.GONE, overlay.getVisibility());

        // the app goes to the background and comes back: the grid is covered and the PIN asked again
        controller.pause().stop().restart().start().resume();
        waitFor(() -> false, 3);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        Dialog lock = ShadowDialog.getLatestDialog();
        Screens.enterPin(lock, "9999");
        // A wrong PIN leaves the grid covered.
        assertEquals(View.VISIBLE, overlay.getVisibility());
        Screens.enterPin(lock, "1234");
        assertEquals(View.GONE, overlay.getVisibility());
    }

    /**
     * Returns an empty list while the album has no adapter yet, so polling can start before the
     * grid exists.
     */
    private static List<String> gridPaths(MediaActivity activity) {
        List<String> paths = new ArrayList<>();
        com.dalsano.photos.gallery.adapters.MediaAdapter adapter = MediaActivity.getMediaAdapter(activity);
        if (adapter != null) for (ThumbnailItem item : adapter.getItems()) if (item instanceof Medium) paths.add(((Medium) item).getPath());
        return paths;
    }

    /** The album screen of secret and stays, with secret selected and the action bar's add to vault pressed. */
    private MediaActivity addToVaultFromTheAlbumGrid(File dir, File secret, File stays) {
        // the album's rows, as the main screen's scan leaves them
        for (File f : new File[]{secret, stays}) {
            GalleryDatabase.getInstance(app).getMediaDao().insert(new Medium(f.getName(), f.getAbsolutePath(), dir.getAbsolutePath(),
                    f.lastModified(), f.lastModified(), f.length(), 1, false, 0L, 0));
        }
        Intent intent = new Intent(app, MediaActivity.class).putExtra("directory", dir.getAbsolutePath());
        MediaActivity activity = Robolectric.buildActivity(MediaActivity.class, intent).setup().get();
        // Up to 500 rounds for both photos to show in the grid.
        waitFor(() -> gridPaths(activity).size() == 2, 500);
        settle(); // the album's own loads refill the grid; select after them
        com.dalsano.photos.gallery.adapters.MediaAdapter grid = MediaActivity.getMediaAdapter(activity);
        int position = -1;
        for (int i = 0; i < grid.getItems().size(); i++) {
            // position is secret's index in the grid, and stays -1 if secret is not listed.
            if (grid.getItems().get(i) instanceof Medium && ((Medium) grid.getItems().get(i)).getPath().equals(secret.getAbsolutePath())) position = i;
        }

        grid.startSelectionMode();
        grid.toggleItemSelection(true, position);
        // Selection and the action item are driven through the adapter, which avoids the grid's
        // tap guard.
        grid.handleActionItem(R.id.cab_add_to_vault);
        return activity;
    }

    @Test
    public void selectedPhotoMovesIntoTheVaultFromTheAlbumGrid() throws Exception {
        setPro();
        File dir = new File(Environment.getExternalStorageDirectory(), "Pictures/VaultCab");
        File secret = jpeg(new File(dir, "a.jpg"));
        File stays = jpeg(new File(dir, "b.jpg"));
        MediaActivity activity = addToVaultFromTheAlbumGrid(dir, secret, stays);
        System.gc(); // the adapter keeps no reference of its own to the task's callback
        // The vault copy keeps the original name under filesDir.
        File inVault = new File(app.getFilesDir(), "a.jpg");
        waitFor(() -> !secret.exists() && inVault.exists(), 500);
        waitFor(() -> gridPaths(activity).size() == 1, 500); // the task's result comes back through the main looper
        assertTrue(inVault.exists());
        assertFalse(secret.exists());
        assertEquals(1, GalleryDatabase.getInstance(app).getVaultMediumDao().getAll().size());
        // the album's grid keeps the other photo only
        assertEquals(java.util.Collections.singletonList(stays.getAbsolutePath()), gridPaths(activity));
    }

    @Test
    public void withoutProTheVaultPathsShowThePurchaseDialog() throws Exception {
        // the album's action bar: the purchase dialog, and the photo stays
        File dir = new File(Environment.getExternalStorageDirectory(), "Pictures/VaultNoPro");
        File secret = jpeg(new File(dir, "a.jpg"));
        // No pro flag is set, so adding to the vault must stop at the purchase dialog.
        addToVaultFromTheAlbumGrid(dir, secret, jpeg(new File(dir, "b.jpg")));
        settle();
        // The purchase dialog is recognised by its btn_unlock view.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_unlock));
        assertTrue(secret.exists());
        assertTrue(GalleryDatabase.getInstance(app).getVaultMediumDao().getAll().isEmpty());

        // the drawer's vault, unlocked with the right PIN: the purchase dialog, and nothing listed
        AppPreferences config = AppConfig.getConfig(app);
        config.setPasswordProtectionOn(true);
        config.setPasswordHash(sha1("1234"));
        config.setProtectionType(1);
        // A vault row exists, so an empty grid shows the listing was withheld rather than that
        // there was nothing to list.
        vaultPhoto("hidden.jpg", dir);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> false, 30);
        MainActivity.selectDrawerItem(main, 103);
        waitFor(() -> false, 3);
        Screens.enterPin(ShadowDialog.getLatestDialog(), "1234");
        // 600 ms passes the vault's open delay; settle then lets its loads finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        settle();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_unlock));
        VaultFragment vault = (VaultFragment) main.getSupportFragmentManager().findFragmentByTag("frag_vault");
        RecyclerView.Adapter<?> grid = ((RecyclerView) vault.getRootView().findViewById(R.id.vault_grid)).getAdapter();
        // The adapter may be missing; if it exists, it must list no Medium.
        if (grid != null) for (ThumbnailItem item : ((AlbumsAdapter) grid).getItems()) assertFalse(item instanceof Medium);
    }
}
