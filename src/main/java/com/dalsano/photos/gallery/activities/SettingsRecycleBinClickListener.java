/*
 * On click, turns the map from recycle bin intervals to string resource ids into radio options. It
 * opens a RadioSelectionDialog titled with the recycle bin string and the recycle bin message,
 * passing the current interval from preferences. The choice goes to RecycleBinDaysCallback.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.dialogs.RadioSelectionDialog;
import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.models.RadioItemLong;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

final class SettingsRecycleBinClickListener implements View.OnClickListener {
    final SettingsActivity activity;
    final LinkedHashMap recycleBinOptions;

    SettingsRecycleBinClickListener(SettingsActivity settingsActivity, LinkedHashMap linkedHashMap) {
        this.activity = settingsActivity;
        this.recycleBinOptions = linkedHashMap;
    }

    @Override
    public final void onClick(View it) {
        ArrayList options = new ArrayList();
        LinkedHashMap<Long, Integer> linkedHashMap = this.recycleBinOptions;
        ArrayList arrayList = options;
        // The LinkedHashMap keeps insertion order, so options appear in the order the map was
        // filled. Each key becomes the option's long id, and its value is resolved to the label
        // text.
        for (Map.Entry entry : linkedHashMap.entrySet()) {
            long longValue = ((Number) entry.getKey()).longValue();
            int intValue = ((Number) entry.getValue()).intValue();
            String string = this.activity.getString(intValue);
            arrayList.add(new RadioItemLong(longValue, string, null, 4, null));
        }
        new RadioSelectionDialog(this.activity, options, AppConfig.getPrefs(this.activity).getRecycleBinInterval(), R.string.recycle_bin, false, this.activity.getString(R.string.recycle_bin_message), null, new RecycleBinDaysCallback(this));
    }
}
