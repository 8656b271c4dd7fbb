/*
 * Loads the media of one folder, or of every folder to scan when the folder is empty, from the
 * media database and turns them into thumbnail items. The names favorites and recycle_bin first
 * add favorite or deleted media, and the same name is then also queried as a path. Media are
 * filtered for hidden paths and media type. They are then sorted by the folder's sort setting, and
 * the grouping setting decides whether they are grouped or listed before the callback runs. Only
 * after the callback are database entries deleted for media whose files are missing.
 */
package com.dalsano.photos.gallery.extensions

import android.content.Context
import com.crashlytics.android.Crashlytics
import com.dalsano.photos.gallery.helpers.MediaScanner
import com.dalsano.photos.gallery.models.Medium
import com.dalsano.photos.gallery.models.ThumbnailItem
import timber.log.Timber

internal class MediaLoadTask(private val context: Context, private val folder: String,
                    private val onlyVideos: Boolean,
                    private val onlyImages: Boolean,
                    private val callback: (ArrayList<ThumbnailItem>) -> Unit) : Runnable {

    override fun run() {
        val mediaFetcher = MediaScanner(context)
        val mediaDB = context.galleryDB.mediumDao()
        // An empty folder means the all-media view, which uses the scanner's folder list and the
        // show_all key for sorting and grouping.
        val foldersToScan = if (folder.isEmpty()) mediaFetcher.getFoldersToScan() else arrayListOf(folder)
        val media = ArrayList<Medium>()
        if (folder == "favorites") {
            media.addAll(mediaDB.getFavorites())
        }
        if (folder == "recycle_bin") {
            media.addAll(context.getUpdatedDeletedMedia(mediaDB))
        }
        val showHidden = context.config.showHiddenMedia
        for (path in foldersToScan) {
            try {
                // A failing path is logged and skipped, so the other folders still load.
                media.addAll(mediaDB.getMediaFromPath(path))
            } catch (e: IllegalStateException) {
                Crashlytics.logException(e)
            }
        }

        for (m in media) {
            Timber.d("bigdx %s", "CONTEXT media path:${m.path} parent:${m.parentPath}")
        }

        // if hidden item showing is disabled, filter out .hidden paths
        val filteredMedia = if (showHidden) media else media.filterNot { it.path.contains("/.") }
        val directoryShowAll = context.config.shownMediaTypes
        val combinedMedia = if (onlyVideos) {
            filteredMedia.filter {
                it.type == 2
            }
        } else if (onlyImages) {
            filteredMedia.filter {
                it.type == 1
            }
        } else {
            filteredMedia
                    .filter {
                        (directoryShowAll and 1 != 0 && it.type == 1) ||
                                (directoryShowAll and 2 != 0 && it.type == 2) ||
                                (directoryShowAll and 4 != 0 && it.type == 4 ||
                                        directoryShowAll and 8 != 0 && it.type == 8)

                    }

        }
        val showAll = if (folder.isEmpty()) "show_all" else folder
        mediaFetcher.sortMedia(combinedMedia, context.config.getFolderSorting(showAll))

        val thumbnailItems = ArrayList<ThumbnailItem>(if (context.config.mediaGroupingEnabled) {
            mediaFetcher.groupMedia(combinedMedia, if (folder.isEmpty()) "show_all" else folder)
        } else {
            mediaFetcher.listMedia(combinedMedia, if (folder.isEmpty()) "show_all" else folder)
        })
        // The callback gets the items before the cleanup below runs, so media with missing files
        // can still appear in this result.
        callback.invoke(thumbnailItems)
        val fileDirItem = context.filesDir

        // Remove entries of media whose files no longer exist
        combinedMedia.filter { !context.fileExists(it.path) }
                .forEach {
                    val path = it.path
                    // Under the app's files directory, the delete uses the path with that prefix
                    // removed; for example <filesDir>/bin/a.jpg is deleted as /bin/a.jpg.
                    if (path.startsWith(fileDirItem.absolutePath)) {
                        mediaDB.deleteMediumPath(path.removePrefix(fileDirItem.absolutePath))
                    } else {
                        mediaDB.deleteMediumPath(it.path)
                    }
                }
    }

}
