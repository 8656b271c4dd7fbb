/*
 * Supplies the media route button with themed cast dialogs. The ThemeStyle given here is passed to
 * every chooser and controller fragment it creates, and each fragment keeps the theme id in its
 * arguments to pick the light or dark style.
 */
package com.dalsano.photos.gallery.util.cast;

import androidx.mediarouter.app.MediaRouteChooserDialogFragment;
import androidx.mediarouter.app.MediaRouteControllerDialogFragment;
import androidx.mediarouter.app.MediaRouteDialogFactory;

import com.dalsano.photos.gallery.extensions.ThemeStyle;

public class CastDialogFactory extends MediaRouteDialogFactory {
    ThemeStyle settings;

    public CastDialogFactory(ThemeStyle settings) {
        this.settings = settings;
    }

    @Override
    public MediaRouteChooserDialogFragment onCreateChooserDialogFragment() {
        return new CastChooserDialogFactory(settings);
    }

    @Override
    public MediaRouteControllerDialogFragment onCreateControllerDialogFragment() {
        return new CastControllerDialogFactory(settings);
    }
}
