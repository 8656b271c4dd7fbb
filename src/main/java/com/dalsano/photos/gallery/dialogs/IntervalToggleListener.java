/*
 * Click handler for a dialog row: it takes focus away from the interval_value field, then flips
 * the move_backwards switch.
 */
package com.dalsano.photos.gallery.dialogs;

import android.view.View;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.views.MyEditText;
import com.dalsano.photos.gallery.views.MySwitchCompat;

final class IntervalToggleListener implements View.OnClickListener {
    /**
     * Dialog root view, used to look up both controls on every click.
     */
    final View rootView;

    IntervalToggleListener(View view) {
        this.rootView = view;
    }

    @Override
    public final void onClick(View view) {
        ((MyEditText) this.rootView.findViewById(ViewIds.interval_value)).clearFocus();
        ((MySwitchCompat) this.rootView.findViewById(ViewIds.move_backwards)).toggle();
    }
}
