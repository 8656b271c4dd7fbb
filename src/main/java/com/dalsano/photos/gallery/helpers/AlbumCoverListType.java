/*
 * Carries the generic type List<? extends AlbumCover> to Gson, which Java erasure would otherwise
 * hide at runtime.
 */
package com.dalsano.photos.gallery.helpers;

import com.google.gson.reflect.TypeToken;
import com.dalsano.photos.gallery.models.AlbumCover;

import java.util.List;

public final class AlbumCoverListType extends TypeToken<List<? extends AlbumCover>> {
    AlbumCoverListType() {}
}
