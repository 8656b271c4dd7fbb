/*
 * Hands the cached media list to the all-photos fragment, or switches the fragment to its empty
 * state when the list is empty.
 */
package com.dalsano.photos.gallery.fragments

import com.dalsano.photos.gallery.models.ThumbnailItem
import timber.log.Timber

class AllPhotosMediaCallback(@JvmField internal val fragment: AllPhotosFragment):(ArrayList<ThumbnailItem>)->Unit{
    override fun invoke(cachedAllMedia: ArrayList<ThumbnailItem>) {
        Timber.d("bigdx %s", "frag_all_photos getCachedAllMedia ${cachedAllMedia.size}")
        if (cachedAllMedia.isNotEmpty()) {
            fragment.onMediaLoaded(cachedAllMedia)
        } else {
            // The loading flag is cleared on the calling thread; only the view update is posted to
            // the UI thread.
            fragment.setGettingMedia(false)
            fragment.mainActivity.runOnUiThread(AllPhotosEmptyUpdater(this))
        }
    }
}
