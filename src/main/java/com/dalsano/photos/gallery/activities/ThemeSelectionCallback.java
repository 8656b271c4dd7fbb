/*
 * Applies a base theme picked in the dialog that BaseThemeClickListener opens. It stores the
 * chosen id, then, for the WHITE, DARK, MATERIAL, AMOLED and RETRO ids, writes the matching color
 * resources into the config. RETRO also turns off transparent bars and sets an accent color. Any
 * other id only stores the id. The change is then logged and the settings screen is refreshed.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.extensions.ThemeStyle;
import com.dalsano.photos.gallery.util.FirebaseEventLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ThemeSelectionCallback extends Lambda<Unit> implements Function1<Object, Unit> {
    /**
     * The settings activity is reached through this listener's activity field; the callback holds
     * no activity reference of its own.
     */
    final BaseThemeClickListener owner;

    ThemeSelectionCallback(BaseThemeClickListener baseThemeClickListener) {
        super(1);
        this.owner = baseThemeClickListener;
    }

    @Override
    public Unit invoke(Object obj) {
        applyBaseTheme(obj);
        return Unit.INSTANCE;
    }

    public final void applyBaseTheme(Object obj) {
        Intrinsics.checkParameterIsNotNull(obj, "baseTheme");
        // The argument must be an Integer; any other type throws ClassCastException here, before
        // any color is written.
        AppConfig.getConfig(this.owner.activity).setBaseTheme(((Integer) obj).intValue());
        // Branches compare boxed Integers by equals, so they match by value. For example, picking
        // the DARK id fails the WHITE test and then writes md_grey_800 as both background and text
        // color.
        if (Intrinsics.areEqual(obj, Integer.valueOf(ThemeStyle.WHITE.getId()))) {
            AppConfig.getConfig(this.owner.activity).setBackgroundColor(AppConfig.getColor(this.owner.activity, R.color.default_primary));
            AppConfig.getConfig(this.owner.activity).setTextColor(AppConfig.getColor(this.owner.activity, R.color.default_primary));
        } else if (Intrinsics.areEqual(obj, Integer.valueOf(ThemeStyle.DARK.getId()))) {
            AppConfig.getConfig(this.owner.activity).setBackgroundColor(AppConfig.getColor(this.owner.activity, R.color.md_grey_800));
            AppConfig.getConfig(this.owner.activity).setTextColor(AppConfig.getColor(this.owner.activity, R.color.md_grey_800));
        } else if (Intrinsics.areEqual(obj, Integer.valueOf(ThemeStyle.MATERIAL.getId()))) {
            AppConfig.getConfig(this.owner.activity).setBackgroundColor(AppConfig.getColor(this.owner.activity, R.color.md_blue_grey_900));
            AppConfig.getConfig(this.owner.activity).setTextColor(AppConfig.getColor(this.owner.activity, R.color.md_blue_grey_900));
        } else if (Intrinsics.areEqual(obj, Integer.valueOf(ThemeStyle.AMOLED.getId()))) {
            AppConfig.getConfig(this.owner.activity).setBackgroundColor(AppConfig.getColor(this.owner.activity, R.color.md_grey_black));
            AppConfig.getConfig(this.owner.activity).setTextColor(AppConfig.getColor(this.owner.activity, R.color.md_grey_black));
        } else if (Intrinsics.areEqual(obj, Integer.valueOf(ThemeStyle.RETRO.getId()))) {
            // Only this branch touches transparent bars, and only this branch sets an accent; the
            // other branches leave both settings as they were.
            AppConfig.getConfig(this.owner.activity).setUseTransparentBars(false);
            AppConfig.getConfig(this.owner.activity).setBackgroundColor(AppConfig.getColor(this.owner.activity, R.color.md_yellow_100));
            AppConfig.getConfig(this.owner.activity).setTextColor(AppConfig.getColor(this.owner.activity, R.color.md_yellow_100));
            AppConfig.getConfig(this.owner.activity).setAccentColor(AppConfig.getColor(this.owner.activity, R.color.md_teal_700));
        }
        // Logging and refresh run for every id, including ids that match no branch.
        FirebaseEventLogger.INSTANCE.logThemeChange(((Number) obj).intValue());
        SettingsActivity.refreshTheme(this.owner.activity);
    }
}
