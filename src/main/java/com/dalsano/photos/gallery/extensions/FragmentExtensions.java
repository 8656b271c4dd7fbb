/*
 * Gives Java code a fragment's app preferences by delegating to ConfigProvider; the class cannot
 * be instantiated.
 */
package com.dalsano.photos.gallery.extensions;

import androidx.fragment.app.Fragment;

import com.dalsano.photos.gallery.helpers.AppPreferences;

public final class FragmentExtensions {
    private FragmentExtensions() {}

    public static AppPreferences getConfig(Fragment fragment) { return ConfigProvider.getConfig(fragment); }
}
