package com.dalsano.photos.gallery.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.fragments.PhotoFragment;
import com.dalsano.photos.gallery.models.Medium;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Viewing a file sent by another app (PhotoActivity on ACTION_VIEW), and a folder in the pager. */
@RunWith(RobolectricTestRunner.class)
public class ViewerTest {
    private static File jpeg(Application app, File file) throws Exception {
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric starts no library ContentProvider, so Picasso gets its context here (once a run).
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(app).build());
        } catch (IllegalStateException alreadySet) {
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void photoSentByAnotherAppIsShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = jpeg(app, new File(app.getExternalFilesDir(null), "sent.jpg"));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(file), app, PhotoActivity.class);
        PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
        assertTrue(fragment instanceof PhotoFragment);
        assertEquals("sent.jpg", String.valueOf(((Toolbar) activity.findViewById(R.id.toolbar)).getTitle()));
    }

    @Test
    public void folderOfTwoPhotosOpensInPager() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(Environment.getExternalStorageDirectory(), "Pictures/Trip");
        File first = jpeg(app, new File(dir, "a.jpg"));
        jpeg(app, new File(dir, "b.jpg"));
        Intent intent = new Intent(app, ViewPagerActivity.class).putExtra("path", first.getAbsolutePath());
        ViewPagerActivity activity = Robolectric.buildActivity(ViewPagerActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // the folder is read on a background thread; its result comes back through the main looper
        for (int i = 0; i < 3000 && pager.getAdapter() == null; i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, pager.getAdapter().getCount());
        // the page shown first is the file the pager was opened on, whatever the sort order
        Fragment page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        assertEquals(first.getAbsolutePath(), ((Medium) page.getArguments().getSerializable("medium")).getPath());
    }
}
