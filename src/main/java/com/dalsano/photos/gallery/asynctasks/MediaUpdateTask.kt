/*
 * Rescans the device's media folders on a background thread and stores every medium found in the
 * media database with one insertAll call. MediaScanner supplies the folder list, and each folder
 * is scanned with the configured included folders and the dateFix flag. Back on the UI thread, a
 * local "data_changed" broadcast is sent only when at least one medium was found.
 */
package com.dalsano.photos.gallery.asynctasks

import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dalsano.photos.gallery.extensions.AppConfig
import com.dalsano.photos.gallery.helpers.MediaScanner
import com.dalsano.photos.gallery.models.Medium
import timber.log.Timber

class MediaUpdateTask(
    private val context: Context, private val dateFix: Boolean,
) : AsyncTask<Void, Void, ArrayList<Medium>>() {
    override fun doInBackground(vararg params: Void?): ArrayList<Medium> {
        Timber.d("devtag %s", "ASYNC_UPDATE_MEDIA - ${Thread.currentThread().name} doInBackground, datefix:${dateFix}")
        val scanner = MediaScanner(context)
        val includedFolders = AppConfig.getIncludedFolders(context)
        val folders = scanner.getFolders()
        val paths = ArrayList<Medium>()
        for (path in folders) {
            val files = scanner.scanFolder(path, includedFolders, dateFix)
            paths.addAll(files)
        }
        // When nothing is found, no insert happens and onPostExecute sends no broadcast.
        if (paths.isNotEmpty()) {
            Timber.d("devtag %s", "ASYNC_UPDATE_MEDIA - ${Thread.currentThread().name} MediumDao insertAll ${paths.size}")
            AppConfig.getAppDatabase(context).getMediaDao().insertAll(paths)
        } else {
            Timber.d("devtag %s", "ASYNC_UPDATE_MEDIA - ${Thread.currentThread().name} MediumDao insertAll NONE")
        }
        return paths
    }

    override fun onPostExecute(media: ArrayList<Medium>) {
        Timber.d("devtag %s", "ASYNC_UPDATE_MEDIA onPostExecute")
        super.onPostExecute(media)
        val manager = LocalBroadcastManager.getInstance(context)
        if (media.isNotEmpty()) {
            manager.sendBroadcast(Intent().setAction("data_changed"))
            Timber.d("devtag %s", "ASYNC_UPDATE_MEDIA onPostExecute LocalBroadcastManager sendBroadcast")
        }
    }
}
