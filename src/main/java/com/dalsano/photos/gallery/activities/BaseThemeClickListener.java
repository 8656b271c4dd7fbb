/*
 * Opens a single-choice dialog of base themes when its view is clicked, but only while the app
 * config reports pro enabled. Each map entry becomes one radio item: the key is the item id and
 * the value is the string resource for its label. The dialog preselects the stored base theme and
 * hands the chosen id to ThemeSelectionCallback, which reaches the activity through this listener.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.dialogs.RadioDialog;
import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.models.RadioItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

final class BaseThemeClickListener implements View.OnClickListener {
    final SettingsActivity activity;
    /**
     * Keys are theme ids and values are string resource ids; as a LinkedHashMap it yields entries
     * in insertion order, so the dialog lists themes in that order.
     */
    final LinkedHashMap themes;

    BaseThemeClickListener(SettingsActivity settingsActivity, LinkedHashMap linkedHashMap) {
        this.activity = settingsActivity;
        this.themes = linkedHashMap;
    }

    @Override
    public final void onClick(View view) {
        // Without pro the click does nothing, and no message is shown.
        if (AppConfig.getConfig(this.activity).isProEnabled()) {
            ArrayList arrayList = new ArrayList();
            for (Map.Entry entry : (Set<Map.Entry>) this.themes.entrySet()) {
                int key = ((Number) entry.getKey()).intValue();
                int value = ((Number) entry.getValue()).intValue();
                String string = this.activity.getString(value);
                Intrinsics.checkExpressionValueIsNotNull(string, "getString(value)");
                arrayList.add(new RadioItem(key, string, null, 4, null));
            }
            new RadioDialog(this.activity, arrayList, AppConfig.getConfig(this.activity).getBaseTheme(), R.string.dialog_base_theme, false, this.activity.getString(R.string.base_theme_message), null, new ThemeSelectionCallback(this));
        }
    }
}
