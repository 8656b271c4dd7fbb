/*
 * Looks up the directory record stored under one path and deletes it from the gallery database,
 * after logging the current thread name and that path.
 */
package com.dalsano.photos.gallery.asynctasks

import android.content.Context
import com.dalsano.photos.gallery.extensions.AppConfig
import timber.log.Timber

class RemoveDirectoryCoroutine(private val context: Context, val path: String) {
    suspend operator fun invoke() {
        val threadName = Thread.currentThread().name
        val logMsg = "ASYNC_MANAGER - $threadName asyncRemoveDirectory path:$path"
        Timber.d("bigdx %s", logMsg)
        AppConfig.galleryDatabase(context).directoryDao().deleteDirPath(path)
    }
}
