package com.dalsano.photos.gallery.adapters

import com.dalsano.photos.gallery.activities.MainActivity
import com.dalsano.photos.gallery.extensions.PathUtils
import com.dalsano.photos.gallery.models.Medium
import com.dalsano.photos.gallery.models.ThumbnailItem
import timber.log.Timber

class AddToVaultCallback(
    private val gallery: MediaAdapter,
    private val media: ArrayList<Medium>
) : (Boolean, ArrayList<String>) -> Unit {

    override fun invoke(wasSuccess: Boolean, paths: ArrayList<String>) {
        onAddedToVault(wasSuccess, paths)
    }

    private fun onAddedToVault(wasSuccess: Boolean, paths: ArrayList<String>) {
        Timber.d("bigdx %s", "MEDIA_ADAPTER addToVault done")
        // Both sides are normalized before comparing, so a medium matches a returned path even
        // when the two strings spell the same path differently.
        val addedPathsNormalized = paths.map { target -> PathUtils.normalizePath(target) }
        val items = ArrayList<Medium>()
        for (item in media) {
            val pathNormalized = PathUtils.normalizePath(item.path)
            if (pathNormalized in addedPathsNormalized) {
                items.add(item)
            }
        }
        Timber.d("bigdx %s", "MEDIA_ADAPTER addToVault wasSuccess:" + wasSuccess)
        if (wasSuccess) {
            gallery.media.removeAll(items)
            // After the removal above, a due refresh replaces the adapter's list with the list
            // this callback was given.
            if (gallery.shouldRefresh()) {
                gallery.media = ArrayList<ThumbnailItem>(media)
            }
            gallery.notifyItemsChanged()
            gallery.actionCallback?.removeItems(items)
            if (gallery.activity is MainActivity) {
                (gallery.activity as MainActivity).reloadFolders()
            }
            if (gallery.activity is MainActivity) {
                (gallery.activity as MainActivity).reloadFavs()
            }
        } else {
            // On failure no item is removed and only onAddFailed runs.
            gallery.onAddFailed()
        }
    }

}
