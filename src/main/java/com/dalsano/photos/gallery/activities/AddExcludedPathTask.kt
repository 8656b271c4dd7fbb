/*
 * Excludes a folder on a background Runnable. It scans every directory path stored in the database
 * and excludes each one that contains the given path, ignoring case, or excludes the given path
 * itself when none match. The same entries are removed from the included set. It then broadcasts a
 * "data_changed" intent so listeners can reload.
 */
package com.dalsano.photos.gallery.activities

import android.content.Intent
import com.dalsano.photos.gallery.extensions.AppConfig

internal class AddExcludedPathTask(private val folders: ExcludedFolders, private val path: String) : Runnable {
    override fun run() {
        val directories = AppConfig.database(folders).directoryDao().getAllPaths()
        val remove = ArrayList<String>()
        // Known directories whose path contains the given one, ignoring case
        for (folder in directories) {
            if (folder.contains(path, true))
                remove.add(folder)
        }

        // With no match, for example path "/a/b" against a stored "/c", the raw path is excluded.
        // A stored "/x/A/B/c" would match as a substring and be excluded in place of "/a/b".
        if (remove.isEmpty()) {
            AppConfig.config(folders).addExcludedFolder(path)
            AppConfig.config(folders).removeIncludedFolder(path)
        } else {
            for (curPath in remove) {
                AppConfig.config(folders).addExcludedFolder(curPath)
                AppConfig.config(folders).removeIncludedFolder(curPath)
            }
        }

        timber.log.Timber.d("bigdx %s", "ACTIVITY_EXCLUDED pathsAdded directories size:${directories.size}")
        timber.log.Timber.d("bigdx %s", "ACTIVITY_EXCLUDED pathsAdded remove size:${remove.size}")
        timber.log.Timber.d("bigdx %s", "ACTIVITY_EXCLUDED pathsAdded included size:${AppConfig.config(folders).includedFolders.size}")
        timber.log.Timber.d("bigdx %s", "ACTIVITY_EXCLUDED pathsAdded excluded size:${AppConfig.config(folders).excludedFolders.size}")

        AppConfig.broadcastManager(folders).sendBroadcast(Intent().setAction("data_changed"))
    }
}
