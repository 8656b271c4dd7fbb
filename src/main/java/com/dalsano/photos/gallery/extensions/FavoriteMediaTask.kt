/*
 * Builds the favorites view from media flagged as favorites in the database, on the calling
 * thread. Favorites whose parent folder is exactly an included path or an included folder are
 * dropped. The rest are filtered by media type, sorted with the favorites sort setting and grouped
 * into thumbnail items that go to the callback.
 */
package com.dalsano.photos.gallery.extensions

import android.content.Context
import com.dalsano.photos.gallery.helpers.MediaScanner
import com.dalsano.photos.gallery.models.Medium
import com.dalsano.photos.gallery.models.ThumbnailItem
import timber.log.Timber

internal class FavoriteMediaTask(private val context: Context,
                        private val onlyVideos: Boolean,
                        private val onlyImages: Boolean,
                        private val callback: (ArrayList<ThumbnailItem>) -> Unit) : Runnable {

    override fun run() {
        val mediaFetcher = MediaScanner(context)
        val mediaDB = context.galleryDB.mediumDao()
        val media = ArrayList<Medium>()

        val favoritesMedia = mediaDB.getFavorites()
        media.addAll(favoritesMedia)
        val includeFolders = context.config.includeFolders
        val includedPaths = context.config.includedPaths
        val allFolders = ArrayList<String>()
        allFolders.addAll(includedPaths)
        allFolders.addAll(includeFolders)

        Timber.d("bigdx %s", "CONTEXT getCachedFavMedia BEFORE combined media size:${media.size}")
        // allFolders is a list of strings, so only an exact parent path match removes a medium;
        // media in subfolders of an included folder stay.
        val combinedMedia = media.filter { !allFolders.contains(it.parentPath) }
        Timber.d("bigdx %s", "CONTEXT getCachedFavMedia AFTER combined media size:${combinedMedia.size}")

        val directoryShowAll = context.config.shownMediaTypes
        // A medium has a single type value, so the filter uses equality rather than a bit test.
        // onlyVideos is tested first and wins if both flags are set.
        val filteredMedia = if (onlyVideos) {
            combinedMedia.filter {
                it.type == 2
            }
        } else if (onlyImages) {
            combinedMedia.filter {
                it.type == 1
            }
        } else {
            // With shown types 5, media of type 1 and type 4 pass, while types 2 and 8 are
            // dropped.
            combinedMedia
                    .filter {
                        (directoryShowAll and 1 != 0 && it.type == 1) ||
                                (directoryShowAll and 2 != 0 && it.type == 2) ||
                                (directoryShowAll and 4 != 0 && it.type == 4 ||
                                        directoryShowAll and 8 != 0 && it.type == 8)

                    }

        }
        mediaFetcher.sortMedia(filteredMedia, context.config.getFolderSorting("favorites"))
        // Favorites are always grouped here, whatever the grouping setting is.
        val thumbnailItems = ArrayList<ThumbnailItem>(mediaFetcher.groupMedia(filteredMedia, "favorites"))
        callback.invoke(thumbnailItems)
    }

}
