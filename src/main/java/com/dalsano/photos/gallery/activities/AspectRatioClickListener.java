/*
 * Builds a single-choice dialog of aspect-ratio options on click. Each entry of the supplied map
 * becomes a radio item, and AppConfig supplies the preselected value. The chosen id goes to an
 * AspectRatioSelectionListener, which stores it and reloads the current video page.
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

final class AspectRatioClickListener implements View.OnClickListener {
    final ViewPagerActivity activity;
    /**
     * Maps each option id (key) to a string resource id (value); the map's iteration order decides
     * the order of items in the dialog.
     */
    final LinkedHashMap options;

    AspectRatioClickListener(ViewPagerActivity viewPagerActivity, LinkedHashMap linkedHashMap) {
        this.activity = viewPagerActivity;
        this.options = linkedHashMap;
    }

    @Override
    public final void onClick(View view) {
        ArrayList arrayList = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) this.options.entrySet()) {
            int intValue = ((Number) entry.getKey()).intValue();
            int intValue2 = ((Number) entry.getValue()).intValue();
            String string = this.activity.getString(intValue2);
            Intrinsics.checkExpressionValueIsNotNull(string, "getString(value)");
            // The key becomes the item id, so the selection callback receives this integer rather
            // than the label text.
            arrayList.add(new RadioItem(intValue, string, null, 4, null));
        }
        ViewPagerActivity viewPagerActivity = this.activity;
        int aspectRatio = AppConfig.getConfig(viewPagerActivity).getAspectRatio();
        new RadioDialog(viewPagerActivity, arrayList, aspectRatio, R.string.aspect_ratio, false, null, null, new AspectRatioSelectionListener(this));
    }
}
