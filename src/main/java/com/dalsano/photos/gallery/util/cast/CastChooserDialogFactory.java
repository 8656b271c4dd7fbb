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
    private static final String THEME_ID = "theme_id";
    ThemeStyle settings;

    /** Used by the system to recreate the dialog; the theme id comes back from the arguments. */
    public CastChooserDialogFactory() {
    }

    /**
     * The lint check against fragments with a constructor that takes arguments is suppressed. The
     * theme id is also kept in the arguments, so a recreated dialog keeps its theme.
     */
    @SuppressLint("ValidFragment")
    public CastChooserDialogFactory(ThemeStyle settings) {
        this.settings = settings;
        Bundle arguments = new Bundle();
        arguments.putInt(THEME_ID, settings.getId());
        setArguments(arguments);
    }

    @Override
    public MediaRouteChooserDialog onCreateChooserDialog(Context context, Bundle savedInstanceState) {
        if (settings == null) {
            settings = ThemeStyle.Companion.fromId(getArguments().getInt(THEME_ID));
        }
        // Theme id 1 selects the light chooser theme. Any other id falls back to the dark theme.
        if (settings.getId() == 1) {
            return new MediaRouteChooserDialog(context, R.style.CastChooserDialogThemeLight);
        } else {
            return new MediaRouteChooserDialog(context, R.style.CastChooserDialogThemeDark);
        }
    }
}
