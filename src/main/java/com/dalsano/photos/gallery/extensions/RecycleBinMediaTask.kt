/*
 * Builds the recycle bin view from the deleted media returned by getUpdatedDeletedMedia, on the
 * calling thread. The media are filtered by the type flags or the shown media types mask, then
 * sorted with the recycle_bin sort setting. They are always grouped into thumbnail items for the
 * callback.
 */
package com.dalsano.photos.gallery.extensions

import android.content.Context
import com.dalsano.photos.gallery.helpers.MediaScanner
import com.dalsano.photos.gallery.models.Medium
import com.dalsano.photos.gallery.models.ThumbnailItem

internal class RecycleBinMediaTask(private val context: Context,
                                private val onlyVideos: Boolean,
                                private val onlyImages: Boolean,
                                private val callback: (ArrayList<ThumbnailItem>) -> Unit) : Runnable {

    override fun run() {
        val mediaFetcher = MediaScanner(context)
        val mediaDB = context.galleryDB.mediumDao()
        val media = ArrayList<Medium>()

        val deletedMedia = context.getUpdatedDeletedMedia(mediaDB)
        media.addAll(deletedMedia)

        val directoryShowAll = context.config.shownMediaTypes
        // onlyVideos keeps type 2 and onlyImages keeps type 1; when both are set, onlyVideos wins
        // because it is checked first.
        val filteredMedia = if (onlyVideos) {
            media.filter {
                it.type == 2
            }
        } else if (onlyImages) {
            media.filter {
                it.type == 1
            }
        } else {
            // Otherwise a medium passes when its type equals one of 1, 2, 4 or 8 and that bit is
            // set in the shown types; a medium of type 3 matches none of these and is dropped.
            media
                    .filter {
                        (directoryShowAll and 1 != 0 && it.type == 1) ||
                                (directoryShowAll and 2 != 0 && it.type == 2) ||
                                (directoryShowAll and 4 != 0 && it.type == 4 ||
                                        directoryShowAll and 8 != 0 && it.type == 8)

                    }

        }
        mediaFetcher.sortMedia(filteredMedia, context.config.getFolderSorting("recycle_bin"))
        // Grouping here ignores the grouping setting that MediaLoadTask checks.
        val thumbnailItems = ArrayList<ThumbnailItem>(mediaFetcher.groupMedia(filteredMedia, "recycle_bin"))
        callback.invoke(thumbnailItems)
    }
}
