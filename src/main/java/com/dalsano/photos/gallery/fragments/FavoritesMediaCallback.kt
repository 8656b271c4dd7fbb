/*
 * Receives cached media for the favorites fragment and either shows it with a silent refresh or
 * reloads it; an empty list only posts the hide-empty updater to the UI thread.
 */
package com.dalsano.photos.gallery.fragments

import com.dalsano.photos.gallery.models.Medium
import com.dalsano.photos.gallery.models.ThumbnailItem
import timber.log.Timber

class FavoritesMediaCallback(@JvmField internal val fragment: AllPhotosFragment2):(ArrayList<ThumbnailItem>)->Unit{
    override fun invoke(cachedAllMedia: ArrayList<ThumbnailItem>) {
        Timber.d("bigdx %s", "frag_favorites getMedia list.size:${cachedAllMedia.size}")
        if (cachedAllMedia.isNotEmpty()) {
            // A single Medium whose taken value is 0 is enough to run loadMedia instead of showing
            // the list; items that are not a Medium are ignored by this check.
            val withZeroTimestamp = cachedAllMedia.filterIsInstance<Medium>().filter { it.taken == 0L }
            if (withZeroTimestamp.isEmpty()) {
                fragment.setMediaList(cachedAllMedia, silentRefresh = true)
            } else {
                fragment.loadMedia()
            }

        } else {
            fragment.mainActivity.runOnUiThread(AllPhotosHideEmptyUpdater(this))
        }
    }
}
