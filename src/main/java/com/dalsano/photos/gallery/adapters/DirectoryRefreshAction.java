/*
 * No-argument callback that reloads the albums adapter's albums. invoke returns Unit so the class
 * fits Kotlin's Function0 contract.
 */
package com.dalsano.photos.gallery.adapters;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DirectoryRefreshAction extends Lambda implements Function0 {
    final AlbumsAdapter fragment;

    DirectoryRefreshAction(AlbumsAdapter dirAdapter) {
        super(0);
        this.fragment = dirAdapter;
    }

    @Override
    public Object invoke() {
        reloadMedia();
        return Unit.INSTANCE;
    }

    public final void reloadMedia() {
        fragment.reloadAlbums();
    }
}
