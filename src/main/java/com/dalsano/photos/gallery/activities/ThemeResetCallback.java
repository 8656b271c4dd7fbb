/*
 * Receives the confirmation answer for resetting the theme and reaches SettingsActivity through
 * the owning click listener. Only on confirmation, and only if the pro check passes, it writes
 * default theme, color, name, header, photo and background values to preferences. It then applies
 * them to the screen and sets the theme-reset flag.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.extensions.ThemeStyle;
import com.dalsano.photos.gallery.helpers.AppPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ThemeResetCallback extends Lambda implements Function1 {
    final SettingsResetThemeClickListener owner;

    ThemeResetCallback(SettingsResetThemeClickListener settingsResetThemeClickListener) {
        super(1);
        this.owner = settingsResetThemeClickListener;
    }

    @Override
    public Object invoke(Object obj) {
        invoke(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean apply) {
        // Restores the default theme, colors, header and photo settings
        if (apply && AppConfig.getPrefs(this.owner.activity).ensureProUnlocked()) {
            AppConfig.getPrefs(this.owner.activity).setThemeBase(ThemeStyle.WHITE.getId());
            AppConfig.getPrefs(this.owner.activity).setPrimaryColor(AppConfig.getColor(this.owner.activity, R.color.default_primary));
            AppConfig.getPrefs(this.owner.activity).setAccentColor(AppConfig.getColor(this.owner.activity, R.color.default_accent));
            AppConfig.getPrefs(this.owner.activity).setTranslucentStatusbar(false);
            AppConfig.getPrefs(this.owner.activity).setNavbarColor(AppConfig.getColor(this.owner.activity, R.color.white));
            AppConfig.getPrefs(this.owner.activity).setCustomIconColor(false);
            AppPreferences prefs = AppConfig.getPrefs(this.owner.activity);
            String string = this.owner.activity.getString(R.string.app_name);
            prefs.setUserName(string);
            AppPreferences prefs2 = AppConfig.getPrefs(this.owner.activity);
            String string2 = this.owner.activity.getString(R.string.app_name);
            prefs2.setDrawerHeader(string2);
            // The user photo is set to the four-letter text "null", not to a null reference.
            AppConfig.getPrefs(this.owner.activity).setUserPhoto("null");
            AppConfig.getPrefs(this.owner.activity).setSmvBackground(false);
            // Colors and settings are refreshed only after all the preference writes above, so
            // they read the defaults. The reset flag is written last.
            SettingsActivity.applyDefaultColors(this.owner.activity);
            SettingsActivity.refreshSettings(this.owner.activity);
            AppConfig.getPrefs(this.owner.activity).setThemeReset(true);
        }
    }
}
