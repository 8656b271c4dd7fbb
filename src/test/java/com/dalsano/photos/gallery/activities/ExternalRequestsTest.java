package com.dalsano.photos.gallery.activities;

import static com.dalsano.photos.gallery.activities.AppThreads.appThreadRunning;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.adapters.MediaAdapter;
import com.dalsano.photos.gallery.database.GalleryDatabase;
import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.fragments.AllPhotosFragment;
import com.dalsano.photos.gallery.fragments.FoldersFragment;
import com.dalsano.photos.gallery.models.Medium;
import com.dalsano.photos.gallery.models.ThumbnailItem;
import com.dalsano.photos.gallery.util.cast.CastHelper;
import com.dalsano.photos.gallery.util.cast.CastServerService;
import com.google.android.gms.cast.MediaInfo;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Requests from other apps (edit or crop, set wallpaper, attach data) and the cast server. */
@RunWith(RobolectricTestRunner.class)
public class ExternalRequestsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void clearDb() {
        GalleryDatabase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables();
    }

    /** The app's scans run on plain threads and write to the shared database: let them end (bounded) before clearing it. */
    @After
    public void settleAndClear() throws Exception {
        for (int i = 0; i < 3000 && appThreadRunning(); i++) idle();
        clearDb();
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private File jpeg(String relative) throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(app).build());
        } catch (IllegalStateException alreadySet) {
        }
        File file = new File(Environment.getExternalStorageDirectory(), relative);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Another app asks to edit a photo; the launcher hands the request to the editor, and saving answers RESULT_OK. */
    @Test
    public void editRequestOpensEditorAndSavingAnswersOk() throws Exception {
        File file = jpeg("Pictures/ExtEdit/e.jpg");
        AppConfig.getConfig(app).setFirstRun(false); // the app has been opened before
        Intent edit = new Intent(Intent.ACTION_EDIT).setDataAndType(Uri.fromFile(file), "image/jpeg").setClass(app, SplashActivity.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, edit).setup().get();
        ShadowActivity.IntentForResult started = shadowOf(splash).getNextStartedActivityForResult();
        Intent editor = started.intent;
        assertEquals(EditActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(Uri.fromFile(file), editor.getData());

        EditActivity activity = Robolectric.buildActivity(EditActivity.class, editor).setup().get();
        idle();
        activity.findViewById(R.id.bottom_rotate).performClick();
        activity.findViewById(R.id.save).performClick();
        Dialog saveAs = null;
        for (int i = 0; i < 3000 && (saveAs == null || saveAs.findViewById(R.id.save_as_name) == null); i++) {
            idle();
            saveAs = ShadowDialog.getLatestDialog();
        }
        ((AlertDialog) saveAs).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // overwrite
        for (int i = 0; i < 3000 && !activity.isFinishing(); i++) idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Uri.fromFile(file), shadowOf(activity).getResultIntent().getData());
        // the launcher answers the calling app and closes
        shadowOf(splash).receiveResult(editor, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(splash).getResultCode());
        assertTrue(splash.isFinishing());
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), o);
        assertEquals(30, o.outWidth);
        assertEquals(40, o.outHeight);
    }

    /**
     * Up to the wallpaper call: in wallpaper mode a tap on a photo is not returned as a pick but
     * announced as "setting wallpaper"; the next call, the wallpaper's desired size, reaches
     * WallpaperManager, which can't load under Robolectric on SDK 35 (NoClassDefFoundError).
     */
    @Test
    public void wallpaperRequestTapGoesToTheWallpaperBranch() throws Exception {
        File photo = jpeg("Pictures/ExtWall/w.jpg");
        String path = photo.getAbsolutePath();
        // indexed on an earlier run
        GalleryDatabase.getInstance(app).getMediaDao().insert(new Medium(photo.getName(), path, photo.getParent(), photo.lastModified(), photo.lastModified(),
                photo.length(), 1, false, 0L, 0));
        Intent intent = new Intent(Intent.ACTION_SET_WALLPAPER).setClass(app, MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(main.isWantsWallpaper());
        assertEquals(1, main.getCurrentPage()); // like a pick, it opens on the albums tab
        for (int i = 0; i < 3000 && !lists(AllPhotosFragment.getMediaAdapter(MainActivity.getPhotosFragment(main)), path); i++) idle();
        AllPhotosFragment photos = MainActivity.getPhotosFragment(main);
        MediaAdapter adapter = AllPhotosFragment.getMediaAdapter(photos);
        Thread.sleep(1100); // the grid ignores clicks within 1 s of its creation
        View clicked = Screens.cell(photos.getView().findViewById(R.id.allphotos_grid), adapter, path);
        NoClassDefFoundError wallpaperManager = null;
        try {
            clicked.performClick();
        } catch (NoClassDefFoundError e) {
            wallpaperManager = e;
        }
        assertNotNull(wallpaperManager);
        assertTrue(wallpaperManager.getMessage().contains("WallpaperDescription"));
        idle();
        assertTrue(showsText(main.getWindow().getDecorView(), app.getString(R.string.setting_wallpaper)));
        assertFalse(main.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(main).getResultCode());
    }

    /**
     * Through the albums tab: the album opens for result 1007 in wallpaper mode and its tap reaches
     * WallpaperManager (which can't load here); the album's answer once the wallpaper is set (RESULT_OK, as
     * act/WallpaperTarget sets it) makes the main screen answer RESULT_OK and close.
     */
    @Test
    public void wallpaperFromAnAlbumAnswersOkAndCloses() throws Exception {
        File photo = jpeg("Pictures/ExtWallAlbum/w.jpg");
        String path = photo.getAbsolutePath();
        GalleryDatabase.getInstance(app).getMediaDao().insert(new Medium(photo.getName(), path, photo.getParent(), photo.lastModified(), photo.lastModified(),
                photo.length(), 1, false, 0L, 0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_SET_WALLPAPER).setClass(app, MainActivity.class)).setup().get();
        FoldersFragment folders = MainActivity.getFoldersFragment(main);
        for (int i = 0; i < 3000 && FoldersFragment.getCurrentDirectories(folders).stream().noneMatch(d -> d.getPath().equals(photo.getParent())); i++) idle();
        Thread.sleep(1100); // the tab ignores taps in its first second
        FoldersFragment.openDirectoryPath(folders, photo.getParent());
        ShadowActivity.IntentForResult open = shadowOf(main).getNextStartedActivityForResult();
        assertTrue(open.intent.getBooleanExtra("set_wallpaper_intent", false));
        MediaActivity album = Robolectric.buildActivity(MediaActivity.class, open.intent).setup().get();
        for (int i = 0; i < 3000 && !lists(MediaActivity.getMediaAdapter(album), path); i++) idle();
        View clicked = Screens.cell(album.findViewById(R.id.media_grid), MediaActivity.getMediaAdapter(album), path);
        Thread.sleep(600); // the album ignores taps in its first half second
        NoClassDefFoundError wallpaperManager = null;
        try {
            clicked.performClick();
        } catch (NoClassDefFoundError e) {
            wallpaperManager = e;
        }
        assertTrue(wallpaperManager.getMessage(), wallpaperManager.getMessage().contains("Wallpaper")); // a second try names the class that failed to load
        album.setResult(Activity.RESULT_OK);
        album.finish();
        shadowOf(main).receiveResult(open.intent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(main).getResultCode());
        assertTrue(main.isFinishing());
    }

    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (showsText(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    private static boolean lists(MediaAdapter adapter, String path) {
        if (adapter == null) return false;
        for (ThumbnailItem item : adapter.getItems()) if (item instanceof Medium && ((Medium) item).getPath().equals(path)) return true;
        return false;
    }

    /** Up to the wallpaper call: the image opens in the cropper, shaped like the screen; the chosen screen would go to WallpaperManager. */
    @Test
    public void attachDataOpensTheImageInTheWallpaperCropper() throws Exception {
        File file = jpeg("Pictures/ExtAttach/a.jpg"); // 40 x 30
        Intent attach = new Intent(Intent.ACTION_ATTACH_DATA).setDataAndType(Uri.fromFile(file), "image/jpeg").setClass(app, SetWallpaperActivity.class);
        SetWallpaperActivity activity = Robolectric.buildActivity(SetWallpaperActivity.class, attach).setup().get();
        CropImageView crop = activity.findViewById(R.id.crop_image_view);
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        assertTrue(screen.heightPixels > screen.widthPixels);
        // a portrait window on the landscape picture: full height, width in the screen's ratio
        Bitmap cropped = crop.getCroppedImage();
        assertEquals(30, cropped.getHeight());
        assertEquals(Math.round(30f * screen.widthPixels / screen.heightPixels), cropped.getWidth(), 1);
        // the ratio toggle turns the window landscape: full width
        activity.findViewById(R.id.bottom_set_wallpaper_aspect_ratio).performClick();
        cropped = crop.getCroppedImage();
        assertEquals(40, cropped.getWidth());
        assertEquals(Math.round(40f * screen.widthPixels / screen.heightPixels), cropped.getHeight(), 1);
        // rotating turns the picture upright (30 x 40); the landscape window keeps its full width
        activity.findViewById(R.id.bottom_set_wallpaper_rotate).performClick();
        assertEquals(30, crop.getCroppedImage().getWidth());
        activity.findViewById(R.id.save).performClick();
        idle();
        RadioGroup screens = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_radio_group);
        assertEquals(3, screens.getChildCount());
        assertEquals(app.getString(R.string.home_screen), ((RadioButton) screens.getChildAt(0)).getText().toString());
        assertEquals(app.getString(R.string.lock_screen), ((RadioButton) screens.getChildAt(1)).getText().toString());
        assertEquals(app.getString(R.string.home_and_lock_screen), ((RadioButton) screens.getChildAt(2)).getText().toString());
    }

    /** The cast server serves the current photo's file over HTTP, and a photo from another folder next. */
    @Test
    public void castServerServesTheCurrentFileOfEachFolderInTurn() throws Exception {
        ServiceController<CastServerService> service = null;
        try {
            for (File file : new File[]{jpeg("DCIM/ExtCast/c.jpg"), jpeg("Pictures/ExtCast2/d.jpg")}) {
                Medium medium = new Medium(file.getName(), file.getAbsolutePath(), file.getParent(), file.lastModified(), file.lastModified(), file.length(), 1, false, 0L, 0);
                // what ViewPagerActivity.loadCastMedia hands the cast device: a URL on this device's server
                MediaInfo info = new CastHelper(app).toMediaInfo(medium, true);
                Uri url = Uri.parse(info.getContentId());
                assertEquals(5050, url.getPort());
                assertEquals("/" + file.getName(), url.getPath());
                assertEquals("image/jpeg", info.getContentType());
                Intent started = shadowOf(app).getNextStartedService();
                assertEquals(CastServerService.class.getName(), started.getComponent().getClassName());
                service = service == null ? Robolectric.buildService(CastServerService.class, started).create() : service.withIntent(started);
                service.startCommand(0, 1);
                // as on a device, the service now counts as running for the next photo
                ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
                running.service = started.getComponent();
                shadowOf(app.getSystemService(ActivityManager.class)).setServices(List.of(running));
                // the cast device stands in here: this test fetches the URL from this machine
                HttpURLConnection connection = (HttpURLConnection) new URL("http", "localhost", 5050, url.getPath()).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                assertEquals(200, connection.getResponseCode());
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[8192];
                    for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) body.write(buffer, 0, n);
                }
                assertArrayEquals(Files.readAllBytes(file.toPath()), body.toByteArray());
                assertEquals("image/jpeg", connection.getContentType());
            }
        } finally {
            if (service != null) service.destroy();
        }
    }
}
