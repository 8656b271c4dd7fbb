/*
 * Moves every stored directory at or below a path from the included folders to the excluded
 * folders. The work runs in a global-scope coroutine on the IO dispatcher and logs counts before
 * and after.
 */
package com.dalsano.photos.gallery.asynctasks

import android.content.Context
import com.dalsano.photos.gallery.extensions.mConfig
import com.dalsano.photos.gallery.extensions.mDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

fun Context.asyncPathToExclude(path: String) {
    GlobalScope.launch(Dispatchers.IO) {
        val directories = mDb.getDirectoryDao().getAllPaths()

        // The match is case-insensitive and covers the directory at path and the directories
        // below it. For example, "/DCIM/Camera" matches "/DCIM/Camera/Sub" but not "/DCIM/Camera2".
        val pathsRemoved = directories.filter { it.equals(path, true) || it.startsWith(path.trimEnd('/') + "/", true) }
        Timber.d("bigdx %s", "ACTIVITY_EXCLUDED pathsRemoved directories size:" + directories.size)
        Timber.d("bigdx %s", "ACTIVITY_EXCLUDED pathsRemoved add size:" + pathsRemoved.size)

        // Each matched path is taken out of the included folders and then added to the excluded
        // folders, so a sub-folder listed on its own is excluded too, not only the parent.
        pathsRemoved.forEach {
            mConfig.removeIncludedFolder(it)
            mConfig.addExcludedFolder(it)
        }
        Timber.d("bigdx %s", "ACTIVITY_EXCLUDED pathsRemoved included size:" + mConfig.includedFolders.size)
        Timber.d("bigdx %s", "ACTIVITY_EXCLUDED pathsRemoved excluded size:" + mConfig.excludedFolders.size)
    }
}
