/*
 * A two-argument picker callback that takes a result key and a color. It always clears the
 * activity's accent picker dialog reference first. On "color_apply" it saves and applies the color
 * only if it differs from the stored accent. On "color_test" it previews a non-zero color. Any
 * other key restores the preview to the color captured at construction.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.dialogs.ColorPickerDialog;
import com.dalsano.photos.gallery.extensions.AppConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Applies, previews or reverts the accent color chosen in the color picker.
 */
final class ColorPickCallback extends Lambda implements Function2 {
    final SettingsActivity activity;
    /**
     * The accent color captured when the picker opened, used only to undo a preview when the key
     * is neither apply nor test.
     */
    final int color;

    ColorPickCallback(SettingsActivity settingsActivity, int i) {
        super(2);
        this.activity = settingsActivity;
        this.color = i;
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        this.onColorPicked((String) o1, ((Number) o2).intValue());
        return Unit.INSTANCE;
    }

    public final void onColorPicked(String wasPositivePressed, int i) {
        Intrinsics.checkParameterIsNotNull(wasPositivePressed, "wasPositivePressed");
        // Cleared on every outcome, so after any result the activity no longer holds this dialog.
        SettingsActivity.setAccentPickerDialog(this.activity, (ColorPickerDialog) null);
        if (Intrinsics.areEqual((Object) wasPositivePressed, (Object) "color_apply")) {
            SettingsActivity settingsActivity = this.activity;
            // Compares the stored accent with the picked one; if hasColorChanged reports no
            // change, nothing is saved and colors are not refreshed.
            if (SettingsActivity.hasColorChanged(settingsActivity, AppConfig.getConfig(settingsActivity).getAccentColor(), i)) {
                AppConfig.getConfig(this.activity).setAccentColor(i);
                SettingsActivity.refreshColors(this.activity);
            }
        } else if (Intrinsics.areEqual((Object) wasPositivePressed, (Object) "color_test")) {
            // A color of 0 is skipped, so the current preview stays as it is.
            if (i != 0) {
                SettingsActivity.previewAccentColor(this.activity, i);
            }
        } else {
            SettingsActivity.previewAccentColor(this.activity, this.color);
        }
    }
}
