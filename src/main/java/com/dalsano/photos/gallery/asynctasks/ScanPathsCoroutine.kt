/*
 * Expands each given path into the file paths that FileUtils.getFilePaths returns for it, then
 * passes the combined list to AsyncManager.asyncRescanPaths in a single call.
 */
package com.dalsano.photos.gallery.asynctasks

import android.content.Context
import com.dalsano.photos.gallery.extensions.FileUtils
import java.io.File
import timber.log.Timber

class ScanPathsCoroutine(private val context: Context, private val paths: List<String>) {
    suspend operator fun invoke() {
        val threadName = Thread.currentThread().name
        val logMsg = "ASYNC_MANAGER - $threadName asyncScanPaths size:${paths.size}"
        Timber.d("bigdx %s", logMsg)

        // The same file is kept twice here when the given paths overlap.
        val allFiles = mutableListOf<String>()
        paths.forEach {
            allFiles.addAll(FileUtils.getFilePaths(File(it)))
        }

        AsyncManager.asyncRescanPaths(context, allFiles)
    }
}
