/*
 * Runs on the UI thread and places the formatted total size from FileStatsUpdater into the size
 * row of the properties view.
 */
package com.dalsano.photos.gallery.dialogs;

import android.widget.TextView;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.views.MyTextView;

final class SizeTextUpdater implements Runnable {
    final FileStatsUpdater owner;
    final String text;

    SizeTextUpdater(FileStatsUpdater owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public final void run() {
        // The text is written only when the owner's countOnly flag is true; otherwise run does
        // nothing.
        if (this.owner.countOnly) {
            // Looks up the properties_size row first, then the property_value view inside that
            // row.
            TextView view = (MyTextView) owner.rootView.findViewById(R.id.properties_size)
                    .findViewById(ViewIds.property_value);
            view.setText(this.text);
        }
    }
}
