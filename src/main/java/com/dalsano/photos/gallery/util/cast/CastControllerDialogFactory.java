package com.dalsano.photos.gallery.util.cast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import androidx.mediarouter.app.MediaRouteControllerDialog;
import androidx.mediarouter.app.MediaRouteControllerDialogFragment;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.ThemeStyle;

/**
 * A controller dialog fragment that creates a {@link MediaRouteControllerDialog}
 * using the light or dark cast theme.
 */
@SuppressLint("ValidFragment")
public class CastControllerDialogFactory extends MediaRouteControllerDialogFragment {
    private static final String THEME_ID = "theme_id";
    ThemeStyle settings;

    /** Used by the system to recreate the dialog; the theme id comes back from the arguments. */
    public CastControllerDialogFactory() {
    }

    /**
     * The lint check against fragments with a constructor that takes arguments is suppressed. The
     * theme id is also kept in the arguments, so a recreated dialog keeps its theme.
     */
    @SuppressLint("ValidFragment")
    public CastControllerDialogFactory(ThemeStyle settings) {
        this.settings = settings;
        Bundle arguments = new Bundle();
        arguments.putInt(THEME_ID, settings.getId());
        setArguments(arguments);
    }

    @Override
    public MediaRouteControllerDialog onCreateControllerDialog(Context context, Bundle savedInstanceState) {
        if (settings == null) {
            settings = ThemeStyle.Companion.fromId(getArguments().getInt(THEME_ID));
        }
        // Theme id 1 selects the light controller theme. Every other id, including unexpected
        // ones, falls back to the dark theme.
        if (settings.getId() == 1) {
            return new MediaRouteControllerDialog(context, R.style.CastControllerDialogThemeLight);
        } else {
            return new MediaRouteControllerDialog(context, R.style.CastControllerDialogThemeDark);
        }
    }
}
