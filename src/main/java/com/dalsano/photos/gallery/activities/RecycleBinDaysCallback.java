/*
 * Stores the value chosen in the recycle bin dialog as the recycle bin interval in preferences. It
 * reaches the activity through the SettingsRecycleBinClickListener that created it.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.extensions.AppConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RecycleBinDaysCallback extends Lambda implements Function1 {
    final SettingsRecycleBinClickListener settings;

    RecycleBinDaysCallback(SettingsRecycleBinClickListener settingsActivity) {
        super(1);
        this.settings = settingsActivity;
    }

    @Override
    public Object invoke(Object obj) {
        onDaysSelected(obj);
        return Unit.INSTANCE;
    }

    public final void onDaysSelected(Object days) {
        // The selection must arrive as a Long. Any other boxed type throws ClassCastException on
        // the cast.
        AppConfig.getPrefs(this.settings.activity).setRecycleBinInterval(((Long) days).longValue());
    }
}
