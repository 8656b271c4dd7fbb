/*
 * Hands a fragment the settings object from AppConfig.getConfig, reached through the fragment's
 * context; get and getInstance just forward to getConfig.
 */
package com.dalsano.photos.gallery.extensions;

import androidx.fragment.app.Fragment;

import com.dalsano.photos.gallery.helpers.AppPreferences;

/**
 * The settings object for a fragment, reached through its context.
 */
public final class ConfigProvider {
    private ConfigProvider() {}

    /**
     * requireContext throws while the fragment is detached, so call this only while it is
     * attached.
     */
    public static AppPreferences getConfig(Fragment fragment) { return AppConfig.getConfig(fragment.requireContext()); }
    public static AppPreferences get(Fragment fragment) { return getConfig(fragment); }
    public static AppPreferences getInstance(Fragment fragment) { return getConfig(fragment); }
}
