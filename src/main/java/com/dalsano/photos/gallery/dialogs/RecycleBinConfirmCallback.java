/*
 * Kotlin one-argument function that receives the answer from the recycle bin confirmation dialog
 * started by RecycleBinToggleListener. A confirmed answer starts RecycleBinDisableTask on its own
 * thread, stores the recycle bin setting as off, unchecks the switch and retints its thumb and
 * track. A declined answer stores the setting as on and checks the switch. It reaches the activity
 * and the switch through the listener's dialog and view fields.
 */
package com.dalsano.photos.gallery.dialogs;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.extensions.ColorUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RecycleBinConfirmCallback extends Lambda implements Function1 {
    final RecycleBinToggleListener listener;

    RecycleBinConfirmCallback(RecycleBinToggleListener listener) {
        super(1);
        this.listener = listener;
    }

    @Override
    public Object invoke(Object o) {
        // The generic entry point unboxes its argument, so anything other than a non-null Boolean
        // fails with a cast or null pointer exception.
        invoke(((Boolean) o).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean confirmed) {
        if (confirmed) {
            // turning the recycle bin off: run the background task and show the switch as off
            new Thread(new RecycleBinDisableTask(this)).start();
            AppConfig.getConfig(this.listener.dialog.getActivity()).setUseRecycleBin(false);
            View view = this.listener.view;
            Intrinsics.checkExpressionValueIsNotNull(view, "view");
            SwitchCompat switchCompat = (SwitchCompat) view.findViewById(ViewIds.toggle);
            Intrinsics.checkExpressionValueIsNotNull(switchCompat, "view.toggle");
            switchCompat.setChecked(false);
            // State order matters because ColorStateList picks the first matching entry. The
            // unchecked set (negated state_checked) gets the deactivated colors, and the checked
            // set gets the accent color. For the track, the checked color is the accent passed
            // through adjustAlpha with 0.3.
            int[][] states = {{-android.R.attr.state_checked}, {android.R.attr.state_checked}};
            int[] thumbColors = {this.listener.dialog.getActivity().getResources().getColor(R.color.thumb_deactivated),
                    AppConfig.getConfig(this.listener.dialog.getActivity()).getAccentColor()};
            int[] trackColors = {this.listener.dialog.getActivity().getResources().getColor(R.color.track_deactivated),
                    ColorUtils.adjustAlpha(AppConfig.getConfig(this.listener.dialog.getActivity()).getAccentColor(), 0.3F)};
            View view1 = this.listener.view;
            Intrinsics.checkExpressionValueIsNotNull(view1, "view");
            SwitchCompat switchCompat1 = (SwitchCompat) view1.findViewById(ViewIds.toggle);
            Intrinsics.checkExpressionValueIsNotNull(switchCompat1, "view.toggle");
            DrawableCompat.setTintList(DrawableCompat.wrap(switchCompat1.getThumbDrawable()),
                    new ColorStateList(states, thumbColors));
            View view2 = this.listener.view;
            Intrinsics.checkExpressionValueIsNotNull(view2, "view");
            SwitchCompat switchCompat2 = (SwitchCompat) view2.findViewById(ViewIds.toggle);
            Intrinsics.checkExpressionValueIsNotNull(switchCompat2, "view.toggle");
            DrawableCompat.setTintList(DrawableCompat.wrap(switchCompat2.getTrackDrawable()),
                    new ColorStateList(states, trackColors));
        } else {
            // Declining keeps the recycle bin on; only the setting and the checked state are
            // written, and the tint is left as it was.
            AppConfig.getConfig(this.listener.dialog.getActivity()).setUseRecycleBin(true);
            View view = this.listener.view;
            Intrinsics.checkExpressionValueIsNotNull(view, "view");
            SwitchCompat switchCompat = (SwitchCompat) view.findViewById(ViewIds.toggle);
            Intrinsics.checkExpressionValueIsNotNull(switchCompat, "view.toggle");
            switchCompat.setChecked(true);
        }
    }
}
