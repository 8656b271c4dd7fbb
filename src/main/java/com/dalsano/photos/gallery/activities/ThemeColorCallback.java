/*
 * A two-argument picker callback for the primary color. It always clears the activity's primary
 * picker dialog reference first. On "color_apply" it saves the picked color as both primary and
 * toolbar color and refreshes, but only if it differs from the current primary color. On
 * "color_test" it previews a non-zero color live on the status bar, navigation bar and toolbar.
 * Any other key refreshes colors from the stored config, which undoes a preview.
 */
package com.dalsano.photos.gallery.activities;

import androidx.appcompat.widget.Toolbar;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.views.MyToolbar;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Applies, previews or reverts the primary color chosen in the color picker.
 */
final class ThemeColorCallback extends Lambda implements Function2 {
    final SettingsActivity activity;

    ThemeColorCallback(SettingsActivity settingsActivity) {
        super(2);
        this.activity = settingsActivity;
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        this.onColorPicked((String) o1, ((Number) o2).intValue());
        return Unit.INSTANCE;
    }

    public final void onColorPicked(String wasPositivePressed, int i) {
        Intrinsics.checkParameterIsNotNull(wasPositivePressed, "wasPositivePressed");
        // Cleared on every outcome, so the activity never keeps a reference to a closed picker.
        SettingsActivity.setPrimaryPickerDialog(this.activity, null);
        if (Intrinsics.areEqual((Object) wasPositivePressed, (Object) "color_apply")) {
            SettingsActivity settingsActivity = this.activity;
            // Compares against the current primary color; an unchanged pick skips saving and
            // refreshing.
            if (SettingsActivity.hasColorChanged(settingsActivity, SettingsActivity.getCurrentPrimaryColor(settingsActivity), i)) {
                AppConfig.getConfig(this.activity).setPrimaryColor(i);
                // The toolbar color is overwritten with the same value, so a primary color change
                // also resets any separate toolbar color.
                AppConfig.getConfig(this.activity).setToolbarColor(i);
                SettingsActivity.refreshColors(this.activity);
            }
        } else if (Intrinsics.areEqual((Object) wasPositivePressed, (Object) "color_test")) {
            // A color of 0 is not previewed.
            if (i != 0) {
                // A color counts as light only if it is in the config's light color list. For
                // example, a picked color in that list gives true, so the status bar, back arrow
                // and title all switch to their light-background variants.
                boolean isLight = ArraysKt.contains(AppConfig.getConfig(this.activity).getLightColors(), Integer.valueOf(i));
                this.activity.setLightStatusBar(isLight);
                this.activity.updateStatusBarColor(i);
                this.activity.updateNavigationBarColor(i);
                ((MyToolbar) this.activity.findViewCached(ViewIds.toolbar)).setBackgroundColor(i);
                Toolbar toolbar = (MyToolbar) this.activity.findViewCached(ViewIds.toolbar);
                Intrinsics.checkExpressionValueIsNotNull(toolbar, "toolbar");
                // The back arrow is re-tinted so it stays visible against the new toolbar color.
                toolbar.setNavigationIcon(AppConfig.getConfig(this.activity).getTintedDrawable(R.drawable.ic_arrow_back, isLight));
                ((MyToolbar) this.activity.findViewCached(ViewIds.toolbar))
                        .setTitleTextColor(AppConfig.getConfig(this.activity).getToolbarTextColor(isLight));
            }
        } else {
            // Reverting reapplies the stored colors; unlike the accent callback, no captured color
            // is needed.
            SettingsActivity.refreshColors(this.activity);
        }
    }
}
