/*
 * Click listener for the recycle bin switch in a RadioSelectionDialog. When the stored setting is
 * on, it defers to a ConfirmationDialog whose answer is handled by RecycleBinConfirmCallback. When
 * the setting is off, it turns it on at once, checks the switch and tints it with the primary
 * color.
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

import kotlin.jvm.internal.Intrinsics;

final class RecycleBinToggleListener implements View.OnClickListener {
    final RadioSelectionDialog dialog;
    final View view;

    RecycleBinToggleListener(RadioSelectionDialog dialog, View view) {
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public final void onClick(View it) {
        // The branch follows the stored setting, not the switch's checked state, so the config
        // decides whether a click turns the recycle bin off or on.
        if (AppConfig.getConfig(dialog.getActivity()).getUseRecycleBin()) {
            // ask before turning the recycle bin off
            new ConfirmationDialog(dialog.getActivity(), R.string.recycle_bin_toggle_off_dialog, 0, 0, new RecycleBinConfirmCallback(this), 12, null);
        } else {
            AppConfig.getConfig(dialog.getActivity()).setUseRecycleBin(true);
            SwitchCompat switchCompat = (SwitchCompat) view.findViewById(ViewIds.toggle);
            Intrinsics.checkExpressionValueIsNotNull(switchCompat, "view.toggle");
            switchCompat.setChecked(true);
            // Unchecked states come first and checked second. While off, the deactivated colors
            // show; while on, the thumb shows the primary color and the track shows the primary
            // passed through adjustAlpha with 0.3.
            int[][] states = {{-android.R.attr.state_checked}, {android.R.attr.state_checked}};
            int[] thumbColors = new int[]{dialog.getActivity().getResources().getColor(R.color.thumb_deactivated), AppConfig.getConfig(dialog.getActivity()).getPrimaryColor()};
            int[] trackColors = new int[]{dialog.getActivity().getResources().getColor(R.color.track_deactivated), ColorUtils.adjustAlpha(AppConfig.getConfig(dialog.getActivity()).getPrimaryColor(), 0.3f)};
            SwitchCompat switchCompat2 = (SwitchCompat) view.findViewById(ViewIds.toggle);
            Intrinsics.checkExpressionValueIsNotNull(switchCompat2, "view.toggle");
            DrawableCompat.setTintList(DrawableCompat.wrap(switchCompat2.getThumbDrawable()), new ColorStateList(states, thumbColors));
            SwitchCompat switchCompat3 = (SwitchCompat) view.findViewById(ViewIds.toggle);
            Intrinsics.checkExpressionValueIsNotNull(switchCompat3, "view.toggle");
            DrawableCompat.setTintList(DrawableCompat.wrap(switchCompat3.getTrackDrawable()), new ColorStateList(states, trackColors));
        }
    }
}
