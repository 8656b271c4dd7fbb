/*
 * Loads the cached directories from the database on the calling thread and narrows them in stages
 * before handing them to the callback. Recycle-bin entries and excluded paths are dropped first.
 * Folder visibility is then checked against the include settings, and directories are kept by
 * media-type bit mask. Directories sharing a base path are collapsed to the first one. Album cover
 * widgets are refreshed last, from the type-filtered list before that collapse.
 */
package com.dalsano.photos.gallery.extensions

import android.content.Context
import android.database.sqlite.SQLiteException
import com.crashlytics.android.Crashlytics
import com.dalsano.photos.gallery.database.DirectoryDao
import com.dalsano.photos.gallery.models.Directory
import timber.log.Timber

internal class DirectoryCacheTask(
        private val context: Context,
        private val directoryDao: DirectoryDao,
        private val onlyVideos: Boolean,
        private val onlyImages: Boolean,
        private val callback: (dirs: ArrayList<Directory>) -> Unit
) : Runnable {

    override fun run() {
        Timber.d("bigdx %s", "CONTEXT getCachedDirectories Thread: ${Thread.currentThread().name}")
        val directories = try {
            // A database read error is logged and treated as an empty list, so the callback still
            // runs, with no directories.
            directoryDao.getAll() as ArrayList<Directory>
        } catch (e: SQLiteException) {
            Crashlytics.logException(e)
            ArrayList<Directory>()
        }

        directories.removeAll { it.isRecycleBin() }
        val excludedPaths = context.config.excludedFolders
        // Excluded directories are removed before the visibility check, so the include settings
        // cannot bring them back.
        directories.removeAll { excludedPaths.contains(it.path) }
        val includedPaths = context.config.includedPaths
        val includeFolders = context.config.includeFolders
        val extendedIncludeFolders = context.config.extendedIncludeFolders
        Timber.d("bigdx %s", "CONTEXT getCachedDirectories directories size:${directories.size}")
        val filteredDirectories = directories.filter {
            it.path.isFolderVisible(
                    includeFolders,
                    extendedIncludeFolders,
                    includedPaths
            )
        }
        val directoryShowAll = context.config.shownMediaTypes
        Timber.d("bigdx %s", "CONTEXT getCachedDirectories filteredDirectories size:${filteredDirectories.size}")

        // directory types and the shown media types are both bit masks of media kinds
        val filesToShowByType = if (onlyVideos) {
            // onlyVideos is tested before onlyImages, so it wins when both are set. Either flag
            // keeps the directories with that single bit, whatever the shown media types setting
            // is.
            filteredDirectories.filter { it.types and 2 != 0 }
        } else if (onlyImages) {
            filteredDirectories.filter { it.types and 1 != 0 }
        } else {
            filteredDirectories.filter {
                // A directory passes when it shares one of the bits 1, 2, 4 or 8 with the shown
                // media types. For example, shown types 3 and directory types 6 meet on bit 2 and
                // pass, while directory types 4 would not.
                directoryShowAll and 1 != 0 && it.types and 1 != 0 ||
                        directoryShowAll and 2 != 0 && it.types and 2 != 0 ||
                        directoryShowAll and 4 != 0 && it.types and 4 != 0 ||
                        directoryShowAll and 8 != 0 && it.types and 8 != 0

            }
        }
        val dirs = ArrayList(filesToShowByType)
        // distinctBy keeps the first directory for each base path in list order and drops the
        // later ones.
        val filteredDirs = dirs.distinctBy { it.path.getBasePath() } as ArrayList<Directory>
        callback.invoke(filteredDirs)
        context.updateAlbumCoverWidgets(filesToShowByType, directoryDao)
    }
}
