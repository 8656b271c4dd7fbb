/*
 * Robolectric tests that drive the full-screen viewer and PhotoActivity through their menu items,
 * buttons and dialogs, then check what the app did. Each test writes real files into the sandbox's
 * external storage with jpeg or writeSilentClip and opens the viewer through open, which waits
 * until the pager has loaded that folder. Fake taker apps registered with installTaker let chooser
 * and share intents resolve. Results are read back from the started intents on the activity
 * shadow, from the latest dialog, from view text and from AppConfig. The shared database and
 * FileProvider's root cache are reset around every test, and @After waits for the app's background
 * threads before clearing again.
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
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.database.GalleryDatabase;
import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.extensions.ColorUtils;
import com.dalsano.photos.gallery.extensions.FileSizeFormatter;
import com.dalsano.photos.gallery.fragments.VideoFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The full-screen viewer's actions: properties, map, share, open with, set as, slideshow, orientation, video. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ViewerActionsTest.GeocoderWithAddress.class)
public class ViewerActionsTest {
    /**
     * The test application context, used to build intents, read AppConfig and reach the shadow
     * package manager.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The Geocoder backend is a system service outside the app: this one names every place "Rome, Lazio". */
    @Implements(Geocoder.class)
    public static class GeocoderWithAddress {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.US);
            address.setLocality("Rome");
            address.setAdminArea("Lazio");
            List<Address> list = new ArrayList<>();
            list.add(address);
            return list;
        }
    }

    @Before
    public void clearDatabase() {
        // Runs before each test so that rows left by an earlier test's folder scan cannot change
        // the pager counts that open waits for.
        GalleryDatabase.getInstance(app).clearAllTables();
    }

    /** FileProvider keeps the storage roots of the first test's sandbox in a static cache; each test has its own. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // The field is private and static, so it is reached by reflection and read with get(null).
        // The map itself is emptied rather than replaced, so FileProvider rebuilds its roots from
        // this test's storage paths on the next call.
        java.lang.reflect.Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** The app's scans run on plain threads and write to the shared database: let them end (bounded) before clearing it. */
    @After
    public void settleAndClear() throws Exception {
        // The limit is 3000 rounds of 10 ms, about 30 s of real time. Idling the main looper on
        // each round runs any callbacks the threads post, which they may need in order to finish.
        for (int i = 0; i < 3000 && appThreadRunning(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        clearDatabase();
    }

    /**
     * Polls done up to 3000 times, sleeping 10 ms and draining the main looper between checks. On
     * timeout it returns quietly, so each caller asserts the condition again afterwards to fail
     * with a clear message.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 3000 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lets the fake clock run, 20 ms a step, until done (at most 10 s of it). */
    private static void playFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private File jpeg(String relative) throws Exception {
        // The app's scans and file reads need storage permissions, which Robolectric does not
        // grant by default.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric starts no library ContentProvider, so Picasso gets its context here (once a run).
        try {
            // setSingletonInstance throws IllegalStateException once a singleton exists, so the
            // exception is swallowed and every call after the first in a run does nothing.
            Picasso.setSingletonInstance(new Picasso.Builder(app).build());
        } catch (IllegalStateException alreadySet) {
        }
        // The folder under external storage differs per test, so each viewer sees only that test's
        // files and the expected pager count holds.
        File file = new File(Environment.getExternalStorageDirectory(), relative);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 40 by 30 bitmap stored as a JPEG at quality 90. These dimensions are what
            // the properties test expects to see as "40 x 30 (0MP)": 1,200 pixels is far below one
            // megapixel.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Opens the viewer on file as a grid click does, and waits until the pager holds its folder. */
    private ViewPagerActivity open(File file, int count) throws Exception {
        // The "path" extra is the only input the viewer gets here; it finds the folder and the
        // starting page from it.
        Intent intent = new Intent(app, ViewPagerActivity.class).putExtra("path", file.getAbsolutePath());
        ViewPagerActivity viewer = Robolectric.buildActivity(ViewPagerActivity.class, intent).setup().get();
        ViewPager pager = viewer.findViewById(R.id.view_pager);
        // The adapter is filled after a background scan, so the wait ends once it exists and holds
        // exactly count items. The assert that follows reports a timeout as a count mismatch.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == count);
        assertEquals(count, pager.getAdapter().getCount());
        return viewer;
    }

    /** Some other app takes intents of this action, as on a device. */
    private void installTaker(String action, String type) {
        // A made-up component registered in the shadow package manager, so intent resolution finds
        // a handler as it would on a device.
        ComponentName taker = new ComponentName("com.example.taker", "com.example.taker.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(taker);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            // With a null type the filter matches on action and category alone; the chooser-based
            // tests use that form.
            if (type != null) filter.addDataType(type);
        } catch (IntentFilter.MalformedMimeTypeException e) {
            // Converts the checked exception into a test failure, so callers need no throws clause
            // for it.
            throw new AssertionError(e);
        }
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(taker, filter);
    }

    private static AlertDialog latestDialog() {
        // Dialogs are often shown from posted work, so the looper is drained first. The cast
        // assumes the viewer uses androidx AlertDialog.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The chooser the viewer started, and the intent it offers. */
    private static Intent chosen(ViewPagerActivity viewer) {
        // getNextStartedActivity removes the intent from the shadow's queue, so a second call
        // would return the activity started after it.
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertNotNull("an activity was started", chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real request in EXTRA_INTENT, and that inner intent is what the
        // tests check.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static void assertSharesFile(Uri uri, File file) {
        // A content URI from the app's FileProvider authority, not a file URI. Its path must end
        // with the file's name, so the shared file is the one the test wrote.
        assertEquals("content", uri.getScheme());
        assertEquals("com.dalsano.photos.gallery.provider", uri.getAuthority());
        assertTrue(uri.toString(), uri.getPath().endsWith(file.getName()));
    }

    /** A clip of seconds of silence; ExoPlayer tells the container by its content, not its name. */
    private static void writeSilentClip(File file, int seconds) throws Exception {
        // Mono 16-bit PCM at 8000 samples a second, so each second takes 16,000 bytes. For 2
        // seconds, dataSize is 32,000 and the buffer is 32,044 bytes.
        int rate = 8000;
        int dataSize = rate * 2 * seconds;
        // 44 bytes is the canonical WAV header: the RIFF, fmt and data chunk headers.
        // ByteBuffer.allocate zero-fills, and zero samples are silence.
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + dataSize).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts everything after its own 8-byte header: the 36 remaining header
        // bytes plus the sample data.
        wav.put("RIFF".getBytes()).putInt(36 + dataSize).put("WAVE".getBytes());
        // The fmt chunk is 16 bytes long, with PCM format 1, one channel, the sample rate, the
        // byte rate (rate × 2), a block align of 2 and 16 bits a sample.
        wav.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        wav.put("data".getBytes()).putInt(dataSize);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(wav.array());
        }
    }

    @Test
    public void propertiesShowNameSizeResolutionAndDate() throws Exception {
        File photo = jpeg("Pictures/PropsTest/props.jpg");
        ViewPagerActivity viewer = open(photo, 1);
        // onOptionsItemSelected returns true only when the viewer handles the item, so an unknown
        // id fails here.
        assertTrue(viewer.onOptionsItemSelected(new RoboMenuItem(R.id.menu_properties)));
        shadowOf(Looper.getMainLooper()).idle();
        // The properties sheet counts as shown only once the bottom sheet is fully expanded.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(viewer.findViewById(R.id.bottomSheetMediaInfo)).getState());
        assertEquals("props.jpg", ((TextView) viewer.findViewById(R.id.photoNameTextView)).getText().toString());
        assertEquals(photo.getAbsolutePath(), ((TextView) viewer.findViewById(R.id.filePathTextView)).getText().toString());
        // The expected text uses the same formatter and the real file length, so the check does
        // not depend on how large the JPEG turned out.
        assertEquals("Size: " + FileSizeFormatter.formatSize(photo.length()), ((TextView) viewer.findViewById(R.id.fileSizeTextView)).getText().toString());
        assertEquals("40 x 30 (0MP)", ((TextView) viewer.findViewById(R.id.fileResolutionTextView)).getText().toString());
        // no camera date in this file, so the file's own date stands for it
        assertEquals(DateFormat.getDateTimeInstance().format(new Date(photo.lastModified())),
                ((TextView) viewer.findViewById(R.id.fileDateTakenTextView)).getText().toString());
    }

    @Test
    public void photoWithGpsIsShownOnMap() throws Exception {
        File photo = jpeg("Pictures/MapTest/rome.jpg");
        // The GPS tag is written into the file before the viewer opens it, so the viewer can only
        // find it by reading EXIF.
        ExifInterface exif = new ExifInterface(photo.getAbsolutePath());
        exif.setLatLong(41.9, -12.5);
        exif.saveAttributes();
        ViewPagerActivity viewer = open(photo, 1);
        assertTrue(viewer.onOptionsItemSelected(new RoboMenuItem(R.id.menu_show_on_map)));
        AlertDialog confirm = latestDialog();
        // The shadow geocoder's locality and admin area, joined with ", " in the confirmation
        // dialog.
        assertEquals("Rome, Lazio", ((TextView) confirm.findViewById(R.id.message)).getText().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming starts a geo: VIEW intent whose first two comma-separated fields are compared
        // with the written latitude and longitude, to within 0.001.
        Intent map = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        String[] latLon = map.getData().getSchemeSpecificPart().split(",");
        assertEquals("geo", map.getData().getScheme());
        assertEquals(41.9, Double.parseDouble(latLon[0]), 0.001);
        assertEquals(-12.5, Double.parseDouble(latLon[1]), 0.001);
    }

    @Test
    public void shareButtonOffersTheFileToOtherApps() throws Exception {
        // Without a registered ACTION_SEND taker for images, the share intent would have no app to
        // resolve to.
        installTaker(Intent.ACTION_SEND, "image/*");
        File photo = jpeg("Pictures/ShareTest/share.jpg");
        ViewPagerActivity viewer = open(photo, 1);
        viewer.findViewById(R.id.bottom_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent send = chosen(viewer);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // The read grant lets the receiving app open the content URI that follows.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertSharesFile(send.getParcelableExtra(Intent.EXTRA_STREAM), photo);
    }

    /** A photo another app sent to PhotoActivity is shared from its own bottom bar. */
    @Test
    public void photoSentByAnotherAppCanBeSharedOn() throws Exception {
        installTaker(Intent.ACTION_SEND, "image/*");
        File photo = jpeg("Pictures/SentShareTest/sent.jpg");
        // An explicit ACTION_VIEW with a file URI, as another app would send it, opens
        // PhotoActivity outside the pager.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.fromFile(photo), app, PhotoActivity.class);
        PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class, view).setup().get();
        activity.findViewById(R.id.bottom_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertNotNull(chooser);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertSharesFile(send.getParcelableExtra(Intent.EXTRA_STREAM), photo);
    }

    @Test
    public void openWithHandsTheFileToAnotherApp() throws Exception {
        // A taker for ACTION_CHOOSER with no data type, so the chooser intent itself resolves.
        installTaker(Intent.ACTION_CHOOSER, null);
        File photo = jpeg("Pictures/OpenWithTest/open.jpg");
        ViewPagerActivity viewer = open(photo, 1);
        assertTrue(viewer.onOptionsItemSelected(new RoboMenuItem(R.id.menu_open_with)));
        Intent view = chosen(viewer);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/jpeg", view.getType());
        assertSharesFile(view.getData(), photo);
    }

    @Test
    public void setAsOffersThePhotoAsWallpaperOrContactPicture() throws Exception {
        installTaker(Intent.ACTION_CHOOSER, null);
        File photo = jpeg("Pictures/SetAsTest/wall.jpg");
        ViewPagerActivity viewer = open(photo, 1);
        assertTrue(viewer.onOptionsItemSelected(new RoboMenuItem(R.id.menu_set_as)));
        // Set-as is started for a result, so it shows up in the for-result queue, not in
        // getNextStartedActivity.
        ShadowActivity.IntentForResult started = shadowOf(viewer).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
        Intent attach = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("image/jpeg", attach.getType());
        assertSharesFile(attach.getData(), photo);
        // the app that set the wallpaper answers, and the viewer says so
        shadowOf(viewer).receiveResult(started.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        // snackbar_text is the Material Snackbar's message view, present in the viewer's hierarchy
        // once a snackbar is shown.
        TextView message = viewer.findViewById(R.id.snackbar_text);
        assertNotNull(message);
        assertEquals(viewer.getString(R.string.wallpaper_set_successfully), message.getText().toString());
    }

    @Test
    public void slideshowAdvancesOnItsOwnAndKeepsScreenOn() throws Exception {
        // This starts on the middle photo with a two-second interval, with backwards and loop off.
        ViewPagerActivity viewer = slideshowOfThree(1, "2", false, false);
        ViewPager pager = viewer.findViewById(R.id.view_pager);
        assertEquals(2, AppConfig.getConfig(app).getSlideshowInterval());
        assertTrue((viewer.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(1, pager.getCurrentItem());
        // after the chosen two seconds (and the half-second page animation) the next photo is shown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        // The 2600 ms of fake time cover the 2000 ms interval, the 500 ms page animation and a 100
        // ms margin.
        assertEquals(2, pager.getCurrentItem());
    }

    /** The dialog's "move backwards" switch: from the middle photo the show goes to the first one. */
    @Test
    public void slideshowCanMoveBackwards() throws Exception {
        // From position 1 with a one-second interval, 1600 ms (1000 + 500 + 100) is enough for
        // exactly one step back, to 0.
        ViewPagerActivity viewer = slideshowOfThree(1, "1", true, false);
        ViewPager pager = viewer.findViewById(R.id.view_pager);
        assertTrue(AppConfig.getConfig(app).getSlideshowMoveBackwards());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals(0, pager.getCurrentItem());
    }

    /** The dialog's "loop" switch: after the last photo the show starts again from the first. */
    @Test
    public void loopingSlideshowStartsAgainAfterTheLastPhoto() throws Exception {
        // Starting on the last photo, index 2, only the loop can make the next step land on index
        // 0.
        ViewPagerActivity viewer = slideshowOfThree(2, "1", false, true);
        ViewPager pager = viewer.findViewById(R.id.view_pager);
        assertTrue(AppConfig.getConfig(app).getLoopSlideshow());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals(0, pager.getCurrentItem());
    }

    /** Three photos in the pager, the one at position shown, and a slideshow started through the menu and its dialog. */
    private ViewPagerActivity slideshowOfThree(int position, String seconds, boolean backwards, boolean loop) throws Exception {
        File first = jpeg("Pictures/SlideTest/a.jpg");
        jpeg("Pictures/SlideTest/b.jpg");
        jpeg("Pictures/SlideTest/c.jpg");
        ViewPagerActivity viewer = open(first, 3);
        ViewPager pager = viewer.findViewById(R.id.view_pager);
        // Without smooth scrolling the pager jumps straight to position, so no animation is still
        // running when the slideshow starts.
        pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(viewer.onOptionsItemSelected(new RoboMenuItem(R.id.menu_slideshow)));
        AlertDialog dialog = latestDialog();
        ((TextView) dialog.findViewById(R.id.interval_value)).setText(seconds);
        // Clicking a holder toggles the switch inside it, so each option is flipped once from its
        // default of off.
        if (backwards) dialog.findViewById(R.id.move_backwards_holder).performClick();
        if (loop) dialog.findViewById(R.id.loop_slideshow_holder).performClick();
        // Pressing the positive button stores the choices in AppConfig, which the tests read back,
        // and starts the show.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return viewer;
    }

    @Test
    public void orientationChoiceIsApplied() throws Exception {
        File photo = jpeg("Pictures/TurnTest/turn.jpg");
        ViewPagerActivity viewer = open(photo, 1);
        assertTrue(viewer.onOptionsItemSelected(new RoboMenuItem(R.id.menu_change_orientation)));
        AlertDialog dialog = latestDialog();
        RadioGroup group = dialog.findViewById(R.id.dialog_radio_group);
        ((RadioButton) group.getChildAt(1)).performClick(); // force landscape
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The orientation is applied as soon as the choice is confirmed, with no need to idle the
        // looper.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, viewer.getRequestedOrientation());
    }

    @Test
    public void videoPlaysToItsEndAndKeepsTheResizeChoice() throws Exception {
        // A JPEG is written first to create the folder, grant permissions and set up Picasso. The
        // folder then holds the photo and the clip, so the pager expects 2 items.
        File dir = jpeg("Movies/VideoTest/still.jpg").getParentFile();
        File video = new File(dir, "clip.mp4");
        // The clip is WAV data under an .mp4 name, and the player detects it by its content.
        writeSilentClip(video, 2);
        ViewPagerActivity viewer = open(video, 2);
        VideoFragment videoPage = null;
        // The fragment manager holds the pager's live pages; the VideoFragment among them is the
        // clip's page.
        for (Fragment f : viewer.getSupportFragmentManager().getFragments()) if (f instanceof VideoFragment) videoPage = (VideoFragment) f;
        assertNotNull(videoPage);
        assertEquals(video.getAbsolutePath(), videoPage.medium.getPath());
        videoPage.getView().findViewById(R.id.video_play_outline).performClick();
        // The player is created when play is pressed, not when the page is made.
        assertNotNull(VideoFragment.getPlayer(videoPage));
        // the player works on its own thread, timed by the (paused) system clock: let that clock run
        VideoFragment playing = videoPage;
        TextView duration = videoPage.getView().findViewById(R.id.video_duration);
        // The duration label shows the clip's length only once the player has parsed it, so the
        // loop waits for "2 seconds" formatted the same way.
        playFor(() -> duration.getText().toString().equals(ColorUtils.formatSeconds(2)));
        assertEquals(ColorUtils.formatSeconds(2), duration.getText().toString());
        // The seek bar runs in whole seconds, so a 2-second clip gives a maximum of 2.
        assertEquals(2, VideoFragment.getSeekBar(videoPage).getMax());
        // played to its end outside a slideshow, the clip waits at its start
        playFor(() -> !VideoFragment.getPlayer(playing).getPlayWhenReady());
        assertFalse(VideoFragment.getPlayer(videoPage).getPlayWhenReady());
        // The seek bar is back at 0, so the clip waits at its start.
        assertEquals(0, VideoFragment.getSeekBar(videoPage).getProgress());

        View resize = viewer.findViewById(R.id.bottom_aspect_ratio);
        resize.performClick();
        AlertDialog dialog = latestDialog();
        RadioGroup group = dialog.findViewById(R.id.dialog_radio_group);
        ((RadioButton) group.getChildAt(3)).performClick(); // fill
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The value stored for the choice at index 3, as the test expects it in AppConfig.
        assertEquals(4, AppConfig.getConfig(app).getVideoResizeMode());
    }
}
