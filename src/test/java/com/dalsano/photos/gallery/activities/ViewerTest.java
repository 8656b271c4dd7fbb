package com.dalsano.photos.gallery.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.fragments.PhotoFragment;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Viewing a file sent by another app: PhotoActivity opened with ACTION_VIEW on a JPEG. */
@RunWith(RobolectricTestRunner.class)
public class ViewerTest {
    @Test
    public void photoSentByAnotherAppIsShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric starts no library ContentProvider, so Picasso gets its context here.
        Picasso.setSingletonInstance(new Picasso.Builder(app).build());
        File file = new File(app.getExternalFilesDir(null), "sent.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(file), app, PhotoActivity.class);
        PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
        assertTrue(fragment instanceof PhotoFragment);
        assertEquals("sent.jpg", String.valueOf(((Toolbar) activity.findViewById(R.id.toolbar)).getTitle()));
    }
}
