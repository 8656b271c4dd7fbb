package com.dalsano.photos.gallery.activities;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.adapters.MediaAdapter;
import com.dalsano.photos.gallery.models.Medium;
import com.dalsano.photos.gallery.models.ThumbnailItem;

import java.util.List;

/** Steps on screen that several test classes take: the PIN prompt and a photo grid's cell. */
final class Screens {
    private Screens() {
    }

    /** Types pin into the PIN page of the security dialog on screen, presses its OK and lets the main looper run. */
    static void enterPin(Dialog dialog, String pin) {
        ((EditText) dialog.findViewById(R.id.pin_value)).setText(pin);
        dialog.findViewById(R.id.pin_ok).performClick();
        for (int i = 0; i < 3; i++) {
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The grid's cell that shows path, after a layout. */
    static View cell(RecyclerView grid, MediaAdapter adapter, String path) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        View found = null;
        for (int i = 0; i < grid.getChildCount(); i++) {
            int pos = grid.getChildAdapterPosition(grid.getChildAt(i));
            List<ThumbnailItem> items = adapter.getItems();
            if (pos >= 0 && pos < items.size() && items.get(pos) instanceof Medium && ((Medium) items.get(pos)).getPath().equals(path)) found = grid.getChildAt(i);
        }
        assertNotNull("photo cell on screen", found);
        return found;
    }
}
