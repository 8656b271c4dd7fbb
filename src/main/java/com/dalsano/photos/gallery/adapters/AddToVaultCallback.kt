package com.dalsano.photos.gallery.adapters

import com.dalsano.photos.gallery.activities.MainActivity
import com.dalsano.photos.gallery.extensions.PathUtils
import com.dalsano.photos.gallery.models.Medium
import timber.log.Timber
import java.io.File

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
        // when the two strings spell the same path differently. The task reports the original
        // paths but has already pointed each added medium at its vault copy, so the original path
        // is rebuilt from the folder and name.
        val addedPathsNormalized = paths.map { target -> PathUtils.normalizePath(target) }
        val items = ArrayList<Medium>()
        for (item in media) {
            val pathNormalized = PathUtils.normalizePath(File(item.parentPath, item.name).path)
            if (pathNormalized in addedPathsNormalized) {
                items.add(item)
            }
        }
        Timber.d("bigdx %s", "MEDIA_ADAPTER addToVault wasSuccess:" + wasSuccess)
        if (wasSuccess) {
            gallery.media.removeAll(items)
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
