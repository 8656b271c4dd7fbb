package com.dalsano.photos.gallery.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.adapters.MediaAdapter;
import com.dalsano.photos.gallery.database.GalleryDatabase;
import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.fragments.AllPhotosFragment;
import com.dalsano.photos.gallery.fragments.PhotoFragment;
import com.dalsano.photos.gallery.models.Medium;
import com.dalsano.photos.gallery.models.ThumbnailItem;
import com.dalsano.photos.gallery.receivers.RefreshMediaReceiver;
import com.dalsano.photos.gallery.util.MediaScanService;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The launcher's first run (permission, first index) and later starts, a refused storage
 * permission, a photo shown in the viewer, the background index parts, and the SD card grant.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAndBackgroundTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The database is one instance for the whole test run: leave it empty. */
    @After
    public void clearDatabase() {
        GalleryDatabase.getInstance(app).clearAllTables();
    }

    private void grantStorage() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static File jpeg(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static void idleFor(int steps, java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < steps && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The first start asks for storage, and once it is granted indexes storage into the DB
     * (then a full update says data_changed); a later start skips the intro and the launcher closes
     * under the main screen.
     */
    @Test
    public void firstRunIndexesStorageAndLaterStartsGoStraightToMain() throws Exception {
        File photo = jpeg(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/index.jpg"));
        boolean[] dataChanged = {false};
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                dataChanged[0] = true;
            }
        }, new IntentFilter("data_changed"));

        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(100, shadowOf(first).getLastRequestedPermission().requestCode);
        shadowOf(first).getNextStartedActivity(); // the permission prompt
        grantStorage();
        first.onRequestPermissionsResult(100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // the intro plays: nothing is started before it ends or is tapped
        assertNull(shadowOf(first).getNextStartedActivity());
        assertNotNull(first.findViewById(R.id.Splash_Bg));
        idleFor(500, () -> dataChanged[0]);
        assertNotNull(GalleryDatabase.getInstance(app).getMediaDao().getByPath(photo.getAbsolutePath()));
        assertTrue(GalleryDatabase.getInstance(app).getDirectoryDao().getAllPaths().contains(photo.getParent()));
        assertTrue(dataChanged[0]);
        assertFalse(AppConfig.getConfig(app).isFirstRun());

        SplashActivity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
        assertTrue(later.isFinishing());
    }

    /** The storage permission is refused on the first start: a message, and the launcher closes. */
    @Test
    public void refusedStoragePermissionClosesWithMessage() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(100, shadowOf(splash).getLastRequestedPermission().requestCode);
        splash.onRequestPermissionsResult(100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(R.string.no_storage_permissions), ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        shadowOf(splash).getNextStartedActivity(); // the permission prompt
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /** Later starts: the main screen asks again (BaseActivity) and closes the same way when refused. */
    @Test
    public void mainScreenClosesWhenStoragePermissionRefused() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int requestCode = shadowOf(main).getLastRequestedPermission().requestCode;
        main.onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.no_storage_permissions), ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
    }

    /** Storage refused on the first start, granted on the next one at the main screen: the photos tab lists the photo. */
    @Test
    public void lateGrantAtTheMainScreenFillsThePhotosTab() throws Exception {
        File photo = jpeg(new File(Environment.getExternalStorageDirectory(), "DCIM/Late/late.jpg"));
        Robolectric.buildActivity(SplashActivity.class).setup().get().onRequestPermissionsResult(100,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        SplashActivity next = Robolectric.buildActivity(SplashActivity.class).setup().get();
        next.findViewById(R.id.Splash_Bg).performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(next).getNextStartedActivity()).setup().get();
        grantStorage();
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        boolean[] listed = {false};
        idleFor(3000, () -> {
            MediaAdapter grid = AllPhotosFragment.getMediaAdapter(MainActivity.getPhotosFragment(main));
            if (grid != null) for (ThumbnailItem item : grid.getItems()) listed[0] |= item instanceof Medium && ((Medium) item).getPath().equals(photo.getAbsolutePath());
            return listed[0];
        });
        assertTrue(listed[0]);
    }

    /** The viewer's photo page shows the picture. */
    @Test
    public void viewerPageShowsThePhoto() throws Exception {
        grantStorage();
        // Robolectric starts no library ContentProvider, so Picasso gets its context here (once a run).
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(app).build());
        } catch (IllegalStateException alreadySet) {
        }
        File photo = jpeg(new File(Environment.getExternalStorageDirectory(), "Pictures/Shown/shown.jpg"));
        Intent intent = new Intent(app, ViewPagerActivity.class).putExtra("path", photo.getAbsolutePath());
        ViewPagerActivity activity = Robolectric.buildActivity(ViewPagerActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        idleFor(300, () -> pager.getAdapter() != null);
        Fragment page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        assertTrue(page instanceof PhotoFragment);
        // Picasso hands its results over in batches, after a delay on the (paused) clock: let it run
        ImageView view = activity.findViewById(R.id.photo_view);
        for (int i = 0; i < 3000 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        Drawable shown = view.getDrawable();
        assertTrue(shown instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) shown).getBitmap();
        assertEquals(40, bitmap.getWidth());
        assertEquals(30, bitmap.getHeight());
    }

    /** A file announced with refresh_path to the manifest's receiver ends up in the DB. */
    @Test
    public void refreshBroadcastPutsNewFileInTheDatabase() throws Exception {
        File photo = jpeg(new File(Environment.getExternalStorageDirectory(), "Download/new.jpg"));
        app.sendBroadcast(new Intent().setClassName(app, RefreshMediaReceiver.class.getName())
                .putExtra("refresh_path", photo.getAbsolutePath()));
        Medium[] row = {null};
        idleFor(300, () -> (row[0] = GalleryDatabase.getInstance(app).getMediaDao().getByPath(photo.getAbsolutePath())) != null);
        assertNotNull(row[0]);
        assertEquals(photo.getParent(), row[0].getParentPath());
        assertEquals(photo.length(), row[0].getSize());
    }

    /** The launcher starts the media scan service, which watches the MediaStore's images. */
    @Test
    public void launcherStartsTheServiceThatWatchesMediaStore() throws Exception {
        grantStorage();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MediaScanService.class.getName(), started.getComponent().getClassName());
        assertNotNull(app.getPackageManager().getServiceInfo(started.getComponent(), 0));

        Robolectric.buildService(MediaScanService.class, started).create().startCommand(0, 1);
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        idleFor(300, () -> !shadowOf(app.getContentResolver()).getContentObservers(images).isEmpty());
        assertEquals(1, shadowOf(app.getContentResolver()).getContentObservers(images).size());
        splash.finish();
    }

    /** Photos on the SD card (a removable volume) deleted from their album: the card's tree is asked for once and kept. */
    @Test
    public void sdCardTreeGrantIsStored() throws Exception {
        grantStorage();
        AppConfig.getConfig(app).setUseRecycleBin(false);
        // Robolectric has one external files folder, apart from the internal storage: the system calls its volume removable
        File appFolder = app.getExternalFilesDirs(null)[0];
        ShadowEnvironment.setExternalStorageRemovable(appFolder, true);
        File card = new File(appFolder.getPath().substring(0, appFolder.getPath().indexOf("/Android/data/")));
        ComponentName documentsUi = new ComponentName("com.android.documentsui", "TreePicker");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(documentsUi);
        IntentFilter treeFilter = new IntentFilter(Intent.ACTION_OPEN_DOCUMENT_TREE);
        treeFilter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(documentsUi, treeFilter);
        File[] photos = {jpeg(new File(card, "DCIM/a.jpg")), jpeg(new File(card, "DCIM/b.jpg"))};
        for (File f : photos) GalleryDatabase.getInstance(app).getMediaDao().insert(new Medium(f.getName(), f.getAbsolutePath(), f.getParent(), f.lastModified(), f.lastModified(), f.length(), 1, false, 0L, 0));
        MediaActivity album = Robolectric.buildActivity(MediaActivity.class,
                new Intent(app, MediaActivity.class).putExtra("directory", photos[0].getParent())).setup().get();
        Uri tree = Uri.parse("content://com.android.externalstorage.documents/tree/1234-ABCD%3A");
        for (int left = 1; left >= 0; left--) {
            RecyclerView grid = album.findViewById(R.id.media_grid);
            idleFor(3000, () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 1080, 1920);
            Thread.sleep(1100); // the grid ignores clicks within 1 s of its creation
            shadowOf(album).clickMenuItem(R.id.selection_mode); // a long press previews
            grid.getChildAt(grid.getChildCount() - 1).performClick(); // a photo (the first cell is the date header)
            MediaActivity.getMediaAdapter(album).getActionMode().getMenu().performIdentifierAction(R.id.cab_delete, 0);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // the dialog hands the click on through the main looper
            if (left == 1) { // the first time only: the app's dialog, then the system asks for the card's tree
                ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                Intent asked = shadowOf(album).getNextStartedActivity();
                assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, asked.getAction());
                shadowOf(album).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(tree));
            }
            int remaining = left;
            idleFor(3000, () -> (photos[0].exists() ? 1 : 0) + (photos[1].exists() ? 1 : 0) == remaining);
            assertEquals(left, (photos[0].exists() ? 1 : 0) + (photos[1].exists() ? 1 : 0));
        }
        assertNull(shadowOf(album).getNextStartedActivity());
        assertEquals(card.getAbsolutePath(), AppConfig.getConfig(app).getSdCardPath());
        assertEquals(tree.toString(), AppConfig.getConfig(app).getTreeUri());
    }
}
