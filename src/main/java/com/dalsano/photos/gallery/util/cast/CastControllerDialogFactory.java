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
    ThemeStyle settings;

    /**
     * The lint check against fragments with a constructor that takes arguments is suppressed, and
     * settings is held only in a field.
     */
    @SuppressLint("ValidFragment")
    public CastControllerDialogFactory(ThemeStyle settings) {
        this.settings = settings;
    }

    @Override
    public MediaRouteControllerDialog onCreateControllerDialog(Context context, Bundle savedInstanceState) {
        // Theme id 1 selects the light controller theme. Every other id, including unexpected
        // ones, falls back to the dark theme.
        if (settings.getId() == 1) {
            return new MediaRouteControllerDialog(context, R.style.CastControllerDialogThemeLight);
        } else {
            return new MediaRouteControllerDialog(context, R.style.CastControllerDialogThemeDark);
        }
    }
}
