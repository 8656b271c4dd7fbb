/*
 * Checks the preferences object handed out by the AppConfig and AppServices helpers and by
 * AppPreferences.factory. One test reads the values of a fresh install. The other writes one
 * setting through each of four accessors, reads them all back through others, and finds the
 * written flag in the package's default shared preferences file.
 */
package com.dalsano.photos.gallery.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.extensions.AppServices;
import com.dalsano.photos.gallery.extensions.ThemeStyle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings object: one object under every name, stored in the default preferences file. */
@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void freshInstallDefaults() {
        AppPreferences config = AppConfig.getConfig(context);
        assertEquals(ThemeStyle.WHITE, config.getTheme());
        assertEquals(15, config.getFilterMedia());
        assertTrue(config.getUseRecycleBin());
        assertTrue(config.isDeleteConfirmation());
        assertTrue(config.getIncludedFolders().isEmpty());
        // The user photo defaults to the four-letter string "null", not a null reference.
        assertEquals("null", config.getUserPhoto());
        assertFalse(config.isProVersion());
        assertFalse(config.ensureProUnlocked());
        assertFalse(config.isLicenseAllowed());
    }

    @Test
    public void writtenUnderOneNameReadUnderAnother() {
        // The four writes use four different accessors. The reads below pass only if all of them
        // share one store.
        AppConfig.getPrefs(context).setDisableMediaScan(true);
        AppServices.getPreferences(context).addHiddenFolder("/sdcard/DCIM/secret");
        AppConfig.config(context).setUseRecycleBin(false);
        // setThemeBase takes the style's id; getThemeStyle maps it back to the enum value.
        AppPreferences.factory.create(context).setThemeBase(ThemeStyle.DARK.getId());

        AppPreferences config = AppConfig.getInstance(context);
        // The two accessors must give the same instance, not merely equal ones.
        assertSame(config, AppConfig.getPreferences(context));
        assertTrue(config.isDisableMediaScan());
        assertTrue(AppConfig.getHiddenFolders(context).contains("/sdcard/DCIM/secret"));
        assertFalse(config.isUseRecycleBin());
        assertEquals(ThemeStyle.DARK, config.getThemeStyle());
        // Reads straight from the file named after the package plus "_preferences", Android's
        // default preferences file, under the key "disableMediaScan".
        assertTrue(context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .getBoolean("disableMediaScan", false));
    }
}
