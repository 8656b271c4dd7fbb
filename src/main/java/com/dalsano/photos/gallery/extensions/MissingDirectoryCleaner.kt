/*
 * Reads all directories and keeps those whose path is an included path and whose types match the
 * shown media types. Included paths that no longer exist as directories on storage are forgotten:
 * each is removed from the settings, foldersChanged is set, and the directory is dropped from the
 * result. The rest, one per base path, go to the callback, and album cover widgets are refreshed
 * after that.
 */
package com.dalsano.photos.gallery.extensions

import android.content.Context
import com.crashlytics.android.Crashlytics
import com.dalsano.photos.gallery.models.Directory
import java.io.File

internal class MissingDirectoryCleaner(private val context: Context, private val callback: (ArrayList<Directory>) -> Unit) : Runnable {

    override fun run() {
        val directoryDao = context.galleryDB.directoryDao()
        val rightDirectories = try {
            directoryDao.getAll() as ArrayList<Directory>
        } catch (e: Exception) {
            Crashlytics.logException(e)
            ArrayList<Directory>()
        }

        val includedPaths = context.config.includedPaths
        val includeFolders = rightDirectories.filter { includedPaths.contains(it.path) }

        val directoryShowAll = context.config.shownMediaTypes
        val filesToShowByType = includeFolders.filter {
            directoryShowAll and 1 != 0 && it.types and 1 != 0 ||
                    directoryShowAll and 2 != 0 && it.types and 2 != 0 ||
                    directoryShowAll and 4 != 0 && it.types and 4 != 0 ||
                    directoryShowAll and 8 != 0 && it.types and 8 != 0

        }
        val dirs = ArrayList(filesToShowByType)
        // included folders that are gone from storage are forgotten
        filesToShowByType.forEach {
            if (!File(it.path).isExistingDirectory()) {
                // dirs is a separate copy, so removing entries from it does not disturb this loop
                // over filesToShowByType.
                context.config.removeIncludedPath(it.path)
                context.config.foldersChanged = true
                dirs.remove(it)
            }
        }
        val filteredDirs = dirs.distinctBy { it.path.getBasePath() } as ArrayList<Directory>
        callback.invoke(filteredDirs)
        // The widgets get the list from before missing directories were removed.
        context.updateAlbumCoverWidgets(filesToShowByType, directoryDao)
    }
}
