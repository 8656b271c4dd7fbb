/*
 * Maps a FileDirItem to its lowercased name, giving a case-insensitive key; toLowerCase uses the
 * default locale.
 */
package com.dalsano.photos.gallery.activities

import com.dalsano.photos.gallery.models.FileDirItem

internal object FileDirItemNameLowercase : kotlin.jvm.functions.Function1<com.dalsano.photos.gallery.models.FileDirItem, kotlin.String>{
    override fun invoke(item: FileDirItem): String {
        return item.name.toLowerCase()
    }
}
