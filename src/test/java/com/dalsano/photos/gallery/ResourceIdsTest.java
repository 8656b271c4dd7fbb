/*
 * Checks that the ViewIds constants carry the same values as R.id. It also checks that the
 * resources map one of them back to its entry name, and that one theme sets colorPrimary to an
 * expected color.
 */
package com.dalsano.photos.gallery;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import android.content.res.TypedArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Pinned ids: R.id and ViewIds agree, and the loaded resources know them by name. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {
    @Test
    public void pinnedIdsEqualViewIds() {
        assertEquals(ViewIds.toolbar, R.id.toolbar);
        assertEquals(ViewIds.viewpager, R.id.viewpager);
        assertEquals(ViewIds.directories_grid, R.id.directories_grid);
        assertEquals(ViewIds.setting_zoom, R.id.setting_zoom);
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals("setting_zoom", res.getResourceEntryName(ViewIds.setting_zoom));
        Resources.Theme theme = res.newTheme();
        // Passing force as true lets the style's values replace any values already in the fresh
        // theme.
        theme.applyStyle(R.style.AppTheme_Teal_600_Dark, true);
        TypedArray a = theme.obtainStyledAttributes(new int[]{R.attr.colorPrimary});
        assertEquals(0xFF428370, a.getColor(0, 0));
        // recycle hands the TypedArray back after its one read, and it must not be used
        // afterwards.
        a.recycle();
    }
}
