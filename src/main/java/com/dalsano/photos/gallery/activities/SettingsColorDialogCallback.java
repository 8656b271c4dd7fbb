/*
 * Two-argument callback for a color dialog result that takes a result string and a color, and
 * always clears the activity's stored dialog first. color_apply saves the color as the navigation
 * bar color and reloads settings, but only if confirmColorChange approves the change from the
 * current color. color_test previews a nonzero color on the system bars without saving it. Any
 * other string only reloads settings.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.extensions.AppConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SettingsColorDialogCallback extends Lambda implements Function2 {
    final SettingsPurchaseClickListener owner;

    SettingsColorDialogCallback(SettingsPurchaseClickListener settingsPurchaseClickListener) {
        super(2);
        this.owner = settingsPurchaseClickListener;
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        onColorDialogResult((String) o1, ((Number) o2).intValue());
        return Unit.INSTANCE;
    }

    public final void onColorDialogResult(String str, int i) {
        Intrinsics.checkParameterIsNotNull(str, "wasPositivePressed");
        // The dialog reference is cleared before branching, so every outcome leaves no dialog
        // stored.
        SettingsActivity.setColorDialog(this.owner.activity, null);
        if (Intrinsics.areEqual((Object) str, (Object) "color_apply")) {
            // When confirmation fails, neither the config nor the screen changes.
            if (SettingsActivity.confirmColorChange(this.owner.activity, SettingsActivity.getCurrentColor(this.owner.activity), i)) {
                AppConfig.getConfig(this.owner.activity).setNavigationBarColor(i);
                SettingsActivity.reloadSettings(this.owner.activity);
            }
        } else if (!Intrinsics.areEqual((Object) str, (Object) "color_test")) {
            SettingsActivity.reloadSettings(this.owner.activity);
        } else if (i != 0) {
            // Membership in the config's light-color list decides the argument to
            // setSystemBarsVisible, and the navigation bar then takes the color.
            boolean isLightColor = kotlin.collections.ArraysKt.contains(AppConfig.getConfig(this.owner.activity).getLightColors(), Integer.valueOf(i));
            this.owner.activity.setSystemBarsVisible(isLightColor);
            this.owner.activity.setNavigationBarColorFor(i);
        }
    }
}
