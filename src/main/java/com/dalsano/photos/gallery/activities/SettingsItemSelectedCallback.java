package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.extensions.AppConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Receives the folder picked in the settings' directory list and stores it as the saved folder.
 */
final class SettingsItemSelectedCallback extends Lambda implements Function1 {
    final SettingsClickListener2 listener;

    SettingsItemSelectedCallback(SettingsClickListener2 listener) {
        super(1);
        this.listener = listener;
    }

    @Override
    public Object invoke(Object path) {
        AppConfig.getConfig(this.listener.activity).setSavedFolder((String) path);
        return Unit.INSTANCE;
    }
}
