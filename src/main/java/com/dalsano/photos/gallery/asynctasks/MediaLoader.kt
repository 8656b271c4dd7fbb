/*
 * Loads, on a background thread, the media of one folder, of the recycle bin, or in show-all mode
 * of every scanned folder, and turns it into thumbnail items. doInBackground picks the source and
 * then groups or ungroups the media according to the grouping setting, using a folder key.
 * onPostExecute passes the result to the callback on the main thread.
 */
package com.dalsano.photos.gallery.asynctasks

import android.content.Context
import android.os.AsyncTask
import com.dalsano.photos.gallery.extensions.AppConfig
import com.dalsano.photos.gallery.extensions.galleryDB
import com.dalsano.photos.gallery.extensions.getUpdatedDeletedMedia
import com.dalsano.photos.gallery.helpers.MediaScanner
import com.dalsano.photos.gallery.models.Medium
import com.dalsano.photos.gallery.models.ThumbnailItem
import timber.log.Timber

class MediaLoader(
    private val context: Context,
    private val mPath: String,
    private val includeHidden: Boolean = false,
    private val includeEmpty: Boolean = false,
    private val showAll: Boolean,
    private val returnUngrouped: Boolean = false,
    private val callback: (media: ArrayList<ThumbnailItem>) -> Unit) : AsyncTask<Void, Void, ArrayList<ThumbnailItem>>() {

    private val mediaScanner = MediaScanner(context)

    override fun doInBackground(vararg params: Void): java.util.ArrayList<ThumbnailItem> {
        Timber.d("galleryapp %s", "ASYNC_GET_MEDIA - ${Thread.currentThread().name} doInBackground")
        // Show-all mode reads its flags and grouping under the fixed key show_all instead of a
        // path.
        val folder = if (!showAll) mPath else "show_all"
        // flag 2 means hidden items are shown for this folder
        val shouldShowHidden = AppConfig.getConfig(context).getFolderFlags(folder).and(2) != 0

        val hiddenFolders = AppConfig.getHiddenFolders(context)
        val media = if (showAll) {
            val foldersToScan = mediaScanner.getFoldersToScan()
            Timber.d("galleryapp %s", "ASYNC_GET_MEDIA - ${Thread.currentThread().name} foldersToScan")

            val allMedia = ArrayList<Medium>()
            foldersToScan.forEach {
                // Each folder is scanned with the same include flags and the one hidden-folder set
                // read above.
                allMedia.addAll(mediaScanner.scanFolder(it, includeHidden, includeEmpty, shouldShowHidden, hiddenFolders))
            }

            Timber.d("galleryapp %s", "ASYNC_GET_MEDIA - ${Thread.currentThread().name} foldersToScan.forEach")

            // The merged list spans many folders, so it is sorted with the show_all flags.
            mediaScanner.sortMedia(allMedia, AppConfig.getConfig(context).getFolderFlags("show_all"))
            Timber.d("galleryapp %s", "ASYNC_GET_MEDIA - ${Thread.currentThread().name} sortMedia")
            allMedia
        } else if (mPath == "recycle_bin") {
            // The recycle bin is no folder on disk: its rows, each with its file under the bin folder.
            context.getUpdatedDeletedMedia(context.galleryDB.mediaDao())
        } else {
            mediaScanner.scanFolder(mPath, includeHidden, includeEmpty, shouldShowHidden, hiddenFolders)
        }


        // The folder key passed here is show_all in show-all mode and the path otherwise.
        val grouped = if (AppConfig.getConfig(context).isGroupingEnabled) {
            mediaScanner.groupMedia(media, folder)
        } else {
            mediaScanner.ungroupMedia(media, folder)
        }
        Timber.d("galleryapp %s", "ASYNC_GET_MEDIA - ${Thread.currentThread().name} grouped")


        // With returnUngrouped set, the flat media list is returned in place of the grouped items.
        return if (returnUngrouped) media as ArrayList<ThumbnailItem> else grouped
    }


    override fun onPostExecute(media: java.util.ArrayList<ThumbnailItem>) {

        Timber.d("galleryapp %s", "ASYNC_GET_MEDIA onPostExecute")
        super.onPostExecute(media)
        // The callback runs after super.onPostExecute, on the main thread.
        callback(media)
    }
}
