/*
 * Builds the settings screen under Robolectric and checks that one click on the delete
 * confirmation row turns the stored confirm-deletion value from on to off.
 */
package com.dalsano.photos.gallery.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Settings screen: a tap on the delete confirmation row turns the stored setting off. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Test
    public void switchRowStoresItsSetting() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The value must be on right after setup, or the later assertFalse would pass without the
        // click having any effect.
        assertTrue(AppConfig.getConfig(activity).getConfirmDeletion());
        activity.findViewById(R.id.setting_delete_confirmation).performClick();
        assertFalse(AppConfig.getConfig(activity).getConfirmDeletion());
    }
}
