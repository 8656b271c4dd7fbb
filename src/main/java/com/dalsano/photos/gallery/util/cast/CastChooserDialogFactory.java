package com.dalsano.photos.gallery.util.cast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import androidx.mediarouter.app.MediaRouteChooserDialog;
import androidx.mediarouter.app.MediaRouteChooserDialogFragment;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.ThemeStyle;

/**
 * A chooser dialog fragment that creates a {@link MediaRouteChooserDialog}
 * using the light or dark cast theme.
 */
@SuppressLint("ValidFragment")
public class CastChooserDialogFactory extends MediaRouteChooserDialogFragment {
    ThemeStyle settings;

    /**
     * The lint check against fragments with a constructor that takes arguments is suppressed, and
     * settings is held only in a field.
     */
    @SuppressLint("ValidFragment")
    public CastChooserDialogFactory(ThemeStyle settings) {
        this.settings = settings;
    }

    @Override
    public MediaRouteChooserDialog onCreateChooserDialog(Context context, Bundle savedInstanceState) {
        // Theme id 1 selects the light chooser theme. Any other id falls back to the dark theme.
        if (settings.getId() == 1) {
            return new MediaRouteChooserDialog(context, R.style.CastChooserDialogThemeLight);
        } else {
            return new MediaRouteChooserDialog(context, R.style.CastChooserDialogThemeDark);
        }
    }
}
