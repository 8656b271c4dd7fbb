/*
 * Function1 that saves the chosen option as the default tab in the config of the owner listener's
 * activity.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.extensions.AppConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SortOptionCallback extends Lambda implements Function1 {

    SortOptionCallback(SettingsDefaultTabClickListener owner) {
        super(1);
        this.owner = owner;
    }

    private final SettingsDefaultTabClickListener owner;

    @Override
    public Object invoke(Object obj) {
        applySortOption(obj);
        return Unit.INSTANCE;
    }

    public final void applySortOption(Object obj) {
        // The argument must be an Integer: another type throws ClassCastException, and null throws
        // NullPointerException on unboxing.
        AppConfig.getConfig(owner.activity).setDefaultTab(((Integer) obj).intValue());
    }
}
