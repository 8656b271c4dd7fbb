/*
 * Rescans several folders one after another, passing each path in turn to AsyncManager's
 * synchronous folder rescan after logging how many paths were given.
 */
package com.dalsano.photos.gallery.asynctasks

import android.content.Context
import timber.log.Timber

class RescanFolderMediaCoroutine(private val context: Context, private val paths: List<String>) {
    suspend operator fun invoke() {
        val threadName = Thread.currentThread().name
        val logMsg = "ASYNC_MANAGER - $threadName rescanFolderMedia size:${paths.size}"
        Timber.d("bigdx %s", logMsg)

        paths.forEach { AsyncManager.rescanFolderMediaSync(context, it) }
    }
}
