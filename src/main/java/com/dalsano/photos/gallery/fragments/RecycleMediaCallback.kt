/*
 * Hands cached media to the recycle-bin fragment's thumbnail list; when the list is empty, it
 * clears the loading flag and posts the empty-view toggle to the UI thread.
 */
package com.dalsano.photos.gallery.fragments

import com.dalsano.photos.gallery.models.ThumbnailItem
import timber.log.Timber

class RecycleMediaCallback(@JvmField internal val fragment: RecycleBinFragment):(ArrayList<ThumbnailItem>)->Unit{
    override fun invoke(cachedAllMedia: ArrayList<ThumbnailItem>) {
        Timber.d("bigdx %s", "frag_recycle getCachedAllMedia ${cachedAllMedia.size}")
        if (cachedAllMedia.isNotEmpty()) {
            fragment.setThumbnailItems(cachedAllMedia)
        } else {
            fragment.setGettingMedia(false)
            fragment.mainActivity.runOnUiThread(ToggleEmptyViewRunnable(this))
        }
    }
}
