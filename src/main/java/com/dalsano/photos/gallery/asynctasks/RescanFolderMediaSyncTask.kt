/*
 * Brings the media table in line with a new scan result. It inserts every Medium found in items,
 * then deletes the stored row of each Medium cached by the owner whose path is absent from the new
 * items.
 */
package com.dalsano.photos.gallery.asynctasks

import com.dalsano.photos.gallery.extensions.AppConfig
import com.dalsano.photos.gallery.models.Medium
import com.dalsano.photos.gallery.models.ThumbnailItem
import timber.log.Timber

class RescanFolderMediaSyncTask(private val owner: ThumbnailsThreadStarter, private val items: ArrayList<ThumbnailItem>) : Runnable {
    override fun run() {
        val mediaDao = AppConfig.galleryDatabase(owner.outer.context).mediumDao()
        val media = items.filterIsInstance<Medium>()
        val logMsg = "ASYNC_MANAGER rescanFolderMediaSync mediumDao.insertAll size:${media.size}"
        Timber.d("bigdx %s", logMsg)
        mediaDao.insertAll(media)

        // Items that are not Medium are skipped on both sides. For example, cached a.jpg and b.jpg
        // against new a.jpg deletes only b.jpg.
        val newPaths = items.mapNotNull { (it as? Medium)?.path }
        owner.cachedThumbnails.mapNotNull { it as? Medium }.forEach { oldMedium ->
            val path = oldMedium.path
            if (!newPaths.contains(path)) {
                val logMsg = "ASYNC_MANAGER rescanFolderMediaSync mediumDao.deleteMediumPath $path"
                Timber.d("bigdx %s", logMsg)
                mediaDao.deleteMediumPath(path)
            }
        }
    }
}
