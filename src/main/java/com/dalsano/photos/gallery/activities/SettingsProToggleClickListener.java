/*
 * Click handler for the pro toggle. It enables the pro-value switch only while the pro switch is
 * on, and flips the zoom switch when pro-value is off but config still has zoom enabled. It then
 * refreshes the pro-value, zoom and pro-feature views in that order.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;
import android.widget.FrameLayout;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.views.MySettingSwitchNoIcon;

final class SettingsProToggleClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    SettingsProToggleClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {

        // Holding the switch as a FrameLayout compiles only because MySettingSwitchNoIcon is a
        // FrameLayout subtype.
        FrameLayout toggle_pro_value = (MySettingSwitchNoIcon) activity.findCachedViewById(ViewIds.toggle_pro_value);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(toggle_pro_value, "toggle_pro_value");
        toggle_pro_value.setEnabled(((MySettingSwitchNoIcon) activity.findCachedViewById(ViewIds.toggle_pro)).isPrefEnabled());
        // This checks pro-value's stored preference, not the enabled state just set above.
        if(!((MySettingSwitchNoIcon) activity.findCachedViewById(ViewIds.toggle_pro_value)).isPrefEnabled() &&
                AppConfig.getConfig(activity).isZoomEnabled()){
            MySettingSwitchNoIcon setting_zoom = (MySettingSwitchNoIcon) activity.findCachedViewById(ViewIds.setting_zoom);
            setting_zoom.togglePref();
        }

        SettingsActivity.updateProValueToggle(this.activity);
        SettingsActivity.updateZoomToggle(activity);
        SettingsActivity.updateProFeatures(activity);
    }
}
