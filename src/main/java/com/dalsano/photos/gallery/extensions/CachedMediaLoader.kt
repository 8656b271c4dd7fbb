/*
 * Loads every cached medium from the database on the thread that runs it. It drops media in
 * excluded folders or of unwanted types, deletes rows whose files are gone, and turns the rest
 * into thumbnail items for the callback. The config supplies the folder lists, the type bitmask
 * and whether items are grouped with headers. The constructor flags can force videos only or
 * images only.
 */
package com.dalsano.photos.gallery.extensions

import android.content.Context
import com.crashlytics.android.Crashlytics
import com.dalsano.photos.gallery.helpers.MediaScanner
import com.dalsano.photos.gallery.models.Medium
import com.dalsano.photos.gallery.models.ThumbnailItem
import com.dalsano.photos.gallery.util.CrashReporter
import com.dalsano.photos.gallery.util.FirebaseEventLogger
import timber.log.Timber

class CachedMediaLoader(
    private val context: Context,
    private val showVideos: Boolean,
    private val showImages: Boolean,
    private val callback: (media: ArrayList<ThumbnailItem>) -> Unit
) : Runnable {

    /**
     * All work runs on the calling thread. Rows of files that no longer exist are deleted, and left
     * out, before the callback fires there.
     */
    override fun run() {
        Timber.d("bigdx %s", "CONTEXT getCachedAllMedia Thread: ${Thread.currentThread().name}")
        val scanner = MediaScanner(context)
        val mediaDao = context.db.mediaDao()
        val media = ArrayList<Medium>()
        try {
            // If the query or the cast to ArrayList throws, the error goes to Crashlytics and
            // media stays empty. The rest then runs on zero items, and the callback gets an empty
            // list.
            media.addAll(mediaDao.allMedia as ArrayList<Medium>)
        } catch (ignored: Exception) {
            Crashlytics.logException(ignored)
        }
        Timber.d("bigdx %s", "CONTEXT getCachedAllMedia media.addAll size:${media.size}")
        FirebaseEventLogger.INSTANCE.logMediaCount(media.size)
        CrashReporter.INSTANCE.setCrashlyticsInt("PHOTO_COUNT", media.size)

        val includedFolders = context.config.includedFolders
        val excludedFolders = context.config.excludedFolders
        context.config.removeInvalidFolders()
        val combinedFolders = ArrayList<String>()
        // Example: excluded ["/a", "/b"] and included ["/b"] leave combined as ["/a"], so media
        // directly in /b are kept.
        combinedFolders.addAll(excludedFolders)
        // A medium is dropped when its parentPath exactly equals an excluded entry that is not also included.
        // Subfolders of an entry don't match.
        combinedFolders.removeAll(includedFolders)

        Timber.d("bigdx %s", "CONTEXT getCachedAllMedia BEFORE combined media size:${media.size}")
        val filtered = ArrayList<Medium>()
        media.forEach {
            // This is a linear contains on a list, so the cost grows with the media count times
            // the number of combined folders.
            if (!combinedFolders.contains(it.parentPath)) {
                filtered.add(it)
            }
        }
        Timber.d("bigdx %s", "CONTEXT getCachedAllMedia AFTER combined media size:${filtered.size}")

        val filter = context.config.mediaTypesFilter
        val mediaFilter = ArrayList<Medium>()

        // Branches are tried in order, so when both showVideos and showImages are true only type 2
        // is kept. With neither flag, a filter of 3 keeps types 1 and 2 and drops types 4 and 8.
        when {
            showVideos ->
                filtered
                        .filter { it.type == 2 }
                        .forEach {
                            mediaFilter.add(it)
                        }

            showImages ->
                filtered
                        .filter { it.type == 1 }
                        .forEach {
                            mediaFilter.add(it)
                        }

            else -> {
                // keep media whose type bit is set in the filter
                filtered
                        .filter {
                            ((filter and 1) != 0 && it.type == 1)
                                    || ((filter and 2) != 0 && it.type == 2)
                                    || ((filter and 4) != 0 && it.type == 4)
                                    || ((filter and 8) != 0 && it.type == 8)
                        }
                        .forEach {
                            mediaFilter.add(it)
                        }
            }
        }
        // Existence is checked only for media that passed the folder and type filters. Missing
        // files that were filtered out earlier keep their database rows.
        val filterDoesNotExist = ArrayList<Medium>()
        mediaFilter.forEach {
            if (!DocumentFileUtils.doesFilePathExist(context, it.path)) {
                filterDoesNotExist.add(it)
            }
        }
        filterDoesNotExist.forEach { filteredDoesNotExist ->
            Timber.d("bigdx %s", "CONTEXT !getDoesFilePathExist path:${filteredDoesNotExist.path}")
            mediaDao.deleteMediumByPath(filteredDoesNotExist.path)
        }
        mediaFilter.removeAll(filterDoesNotExist)
        scanner.prepareMedia(mediaFilter, context.config.getBoolean("show_all"))
        // Both grouping paths get the list prepared on the line above and the same "show_all" key.
        val groupedMedia = if (context.config.groupedWithHeaders())
            scanner.getGroupedItems(mediaFilter, "show_all")
        else
            scanner.getItems(mediaFilter, "show_all")

        callback(ArrayList(groupedMedia))
    }
}
