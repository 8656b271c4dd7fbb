/*
 * Runs a first, fast scan of every folder to scan on a background thread, stores the media it
 * finds in the database and builds one directory row for each folder that yielded media.
 * doInBackground collects the media and, only when some was found, inserts it and calls
 * loadFolders. loadFolders splits the media by parent path and hands each group to
 * createDirectoryFromMedia. Back on the main thread, onPostExecute reports to the callback, starts
 * a ProcessRunnable thread and queues a MediaUpdateTask on the shared executor.
 */
package com.dalsano.photos.gallery.asynctasks

import android.content.Context
import android.os.AsyncTask
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.extensions.AppConfig
import com.dalsano.photos.gallery.extensions.db
import com.dalsano.photos.gallery.extensions.getDirMediaTypes
import com.dalsano.photos.gallery.helpers.MediaScanner
import com.dalsano.photos.gallery.models.Directory
import com.dalsano.photos.gallery.models.Medium
import timber.log.Timber

class InitialMediaLoader(val context: Context, private val callback: (loaded: Boolean) -> Unit) : AsyncTask<Void, Void, ArrayList<Medium>>() {

    private val mediaScanner = MediaScanner(context)

    override fun doInBackground(vararg params: Void): java.util.ArrayList<Medium> {
        Timber.d("galleryapp %s", "ASYNC_GET_MEDIA_FIRST - doInBackground")

        val hiddenFolders = AppConfig.getHiddenFolders(context)

        val foldersToScan = mediaScanner.getFoldersToScan()
        Timber.d("galleryapp %s", "ASYNC_GET_MEDIA_FIRST - foldersToScan: ${foldersToScan.size}")

        val media = ArrayList<Medium>()

        foldersToScan.forEach {
            // Every folder is scanned with the same hidden-folder set, which is read once above
            // rather than once per folder.
            media.addAll(mediaScanner.scanFolderFast(it, false, false, true, hiddenFolders))
        }

        if (media.isNotEmpty()) {
            Timber.d("galleryapp %s", "ASYNC_GET_MEDIA_FIRST - MediumDao insertAll ${media.size}")
            context.db.mediumDao().insertAll(media)
            loadFolders(foldersToScan, media)
        } else {
            Timber.d("galleryapp %s", "ASYNC_GET_MEDIA_FIRST - MediumDao insertAll NONE")
        }

        // The list is returned even when it is empty, and onPostExecute still runs in that case.
        return media
    }

    private fun createDirectoryFromMedia(path: String, media: ArrayList<Medium>, thumbnail: String, excludedFolders: Set<String>, isSortingAscending: Boolean): Directory {

        Timber.d("galleryapp %s", "ASYNC_GET_MEDIA_FIRST - createDirectoryFromMedia")

        val dirName = if (path == "favorites") {
            context.getString(R.string.favorites)
        } else {
            AppConfig.getFolderName(context, path, excludedFolders)
        }

        // first() and last() throw on an empty list, but loadFolders only calls this with a
        // non-empty group.
        val firstItem = media.first()
        val lastItem = media.last()

        val dirPath = path
        val firstUpdate = firstItem.modified
        val lastUpdate = lastItem.modified
        // Only the two end items are compared: with modified values 100 and 300, ascending picks
        // 100 and descending picks 300.
        val dateModified = if (isSortingAscending) Math.min(firstUpdate, lastUpdate) else Math.max(firstUpdate, lastUpdate)

        val dateTake = if (isSortingAscending) Math.min(firstItem.taken, lastItem.taken) else Math.max(firstItem.taken, lastItem.taken)

        val mediaCnt = media.size
        val size = media.map { it.size }.sum()

        val location = AppConfig.getFolderLocation(context, path)
        return Directory(null, dirPath, thumbnail, dirName, mediaCnt, dateModified, dateTake, size, location, getDirMediaTypes(media))

    }

    private fun loadFolders(paths: ArrayList<String>, media: ArrayList<Medium>) {
        Timber.d("galleryapp %s", "ASYNC_GET_MEDIA_FIRST - loadFolders")

        paths.forEach {

            val mediaPath = it
            // Each path filters the whole media list, so the work grows with the number of folders
            // times the number of media.
            val folderMedia = media.filterTo(ArrayList()) { it.parentPath == mediaPath }
            if (folderMedia.isNotEmpty()) {
                // 0x400 marks descending sorting
                val createdDirectory = createDirectoryFromMedia(it, folderMedia, folderMedia[folderMedia.size - 1].path, AppConfig.getConfig(context).excludedFolders, AppConfig.getConfig(context).folderSorting.and(0x400) == 0)
                // A folder is marked seen only when it produced a directory row.
                AppConfig.getConfig(context).markFolderSeen(it)
                context.db.directoryDao().insert(createdDirectory)
            }

        }
    }

    override fun onPreExecute() {
        Timber.d("galleryapp %s", "ASYNC_GET_MEDIA_FIRST - onPreExecute")

        super.onPreExecute()
    }


    override fun onPostExecute(media: ArrayList<Medium>) {
        Timber.d("galleryapp %s", "ASYNC_GET_MEDIA_FIRST onPostExecute")


        // The callback gets true whether or not any media was found.
        callback(true)

        val thread = Thread(ProcessRunnable(this))
        thread.start()

        Timber.d("galleryapp %s", "ASYNC_GET_MEDIA_FIRST executor queue:${AsyncManager.createExecutor(context).queueSize()}")
        Timber.d("galleryapp %s", "ASYNC_GET_MEDIA_FIRST executor running:${AsyncManager.createExecutor(context).runningCount()}")

        MediaUpdateTask(context, true).executeOnExecutor(AsyncManager.createExecutor(context))

        super.onPostExecute(media)
    }
}
