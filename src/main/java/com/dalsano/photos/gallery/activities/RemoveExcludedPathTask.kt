/*
 * Reverses an exclusion on a background Runnable. It finds every stored directory path that
 * contains the given path, ignoring case. Each match, or the given path itself when none match, is
 * taken out of the excluded set and added to the included set. It then broadcasts "data_changed"
 * so the listing can refresh.
 */
package com.dalsano.photos.gallery.activities

import android.content.Intent
import com.dalsano.photos.gallery.extensions.AppConfig

internal class RemoveExcludedPathTask(private val folders: ExcludedFolders, private val path: String) : Runnable {
    override fun run() {
        val directories = AppConfig.database(folders).directoryDao().getAllPaths()
        val add = ArrayList<String>()
        // Known directories whose path contains the given one, ignoring case
        for (folder in directories) {
            if (folder.contains(path, true))
                add.add(folder)
        }

        timber.log.Timber.d("bigdx %s", "ACTIVITY_EXCLUDED pathsRemoved directories size:${directories.size}")
        timber.log.Timber.d("bigdx %s", "ACTIVITY_EXCLUDED pathsRemoved add size:${add.size}")

        // Matching is by substring, so re-including "/photos" also re-includes a stored
        // "/sd/Photos/trip".
        if (add.isEmpty()) {
            AppConfig.config(folders).removeExcludedFolder(path)
            AppConfig.config(folders).addIncludedFolder(path)
        } else {
            for (curPath in add) {
                AppConfig.config(folders).removeExcludedFolder(curPath)
                AppConfig.config(folders).addIncludedFolder(curPath)
            }
        }

        timber.log.Timber.d("bigdx %s", "ACTIVITY_EXCLUDED pathsRemoved included size:${AppConfig.config(folders).includedFolders.size}")
        timber.log.Timber.d("bigdx %s", "ACTIVITY_EXCLUDED pathsRemoved excluded size:${AppConfig.config(folders).excludedFolders.size}")

        AppConfig.broadcastManager(folders).sendBroadcast(Intent().setAction("data_changed"))
    }
}
