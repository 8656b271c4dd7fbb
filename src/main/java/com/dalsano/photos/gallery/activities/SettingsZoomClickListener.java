/*
 * Click handler for the zoom row. When the pro-value switch is off and config still has zoom
 * enabled, it flips the zoom switch. It then refreshes the pro-value, zoom and pro-feature views.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.views.MySettingSwitchNoIcon;

final class SettingsZoomClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    SettingsZoomClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {

        // Unlike the pro toggle handler, this one does not first change pro-value's enabled state.
        if(!((MySettingSwitchNoIcon) activity.findCachedViewById(ViewIds.toggle_pro_value)).isPrefEnabled()
                && AppConfig.getConfig(activity).isZoomEnabled()){
            MySettingSwitchNoIcon setting_zoom = (MySettingSwitchNoIcon) activity.findCachedViewById(ViewIds.setting_zoom);
            setting_zoom.togglePref();
        }

        SettingsActivity.updateProValueToggle(this.activity);
        SettingsActivity.updateZoomToggle(activity);
        SettingsActivity.updateProFeatures(activity);

    }

}
