/*
 * Removes directory records whose folder no longer exists. It checks the supplied list, or every
 * stored directory when the list is null. It collects the stale entries in a first pass and then
 * deletes each one by path in a second pass.
 */
package com.dalsano.photos.gallery.asynctasks

import android.content.Context
import com.dalsano.photos.gallery.extensions.AppConfig
import com.dalsano.photos.gallery.extensions.FileUtils
import com.dalsano.photos.gallery.models.Directory
import timber.log.Timber

class RemoveInvalidDirectoriesCoroutine(private val context: Context, private val dirs: ArrayList<Directory>?) {
    suspend operator fun invoke() {
        val threadName = Thread.currentThread().name
        val logMsg = "ASYNC_MANAGER - $threadName asyncRemoveInvalidDirectories dirs size:${dirs?.size}"
        Timber.d("bigdx %s", logMsg)
        val directories = dirs ?: AppConfig.galleryDatabase(context).directoryDao().getAll()
        val deleteDirs = mutableListOf<Directory>()
        for (directory in directories) {
            // Favorites and recycle-bin entries are never removed here, whatever their path.
            if (directory.areFavorites() || directory.isRecycleBin)
                continue

            val dirPathExist = FileUtils.pathExists(context, directory.path)
            // A directory whose path equals the configured protected folder path is kept even when
            // that path is missing.
            if (!dirPathExist && directory.path != AppConfig.config(context).protectedFolderPath()) {
                deleteDirs.add(directory)
            }
        }

        for (deleteDir in deleteDirs) {
            val deleteDirPath = "ASYNC_MANAGER deleteDirPath:${deleteDir.path}"
            Timber.d("bigdx %s", deleteDirPath)
            AppConfig.galleryDatabase(context).directoryDao().deleteDirPath(deleteDir.path)
        }
    }
}
