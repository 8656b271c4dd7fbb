package com.dalsano.photos.gallery.extensions

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.database.DirectoryDao
import com.dalsano.photos.gallery.database.MediaDao
import com.dalsano.photos.gallery.helpers.MediaScanner
import com.dalsano.photos.gallery.models.Directory
import com.dalsano.photos.gallery.models.Medium
import com.dalsano.photos.gallery.models.ThumbnailItem
import java.io.File

// The loaders: each runs its task off the main thread; the callbacks post to the UI themselves.

/** All media of the DB, filtered and grouped as the "show_all" view. */
fun Context.getMedia(showVideos: Boolean = false, showImages: Boolean = false, callback: (ArrayList<ThumbnailItem>) -> Unit) =
        Thread(CachedMediaLoader(this, showVideos, showImages, callback)).start()

/** The cached media of one folder ("" for all, or "favorites"/"recycle_bin"). */
fun Context.getCachedMedia(path: String, getVideosOnly: Boolean = false, getImagesOnly: Boolean = false, callback: (ArrayList<ThumbnailItem>) -> Unit) =
        Thread(MediaLoadTask(this, path, getVideosOnly, getImagesOnly, callback)).start()

/** The media of the recycle bin. */
fun Context.getCachedMedia(getVideosOnly: Boolean, getImagesOnly: Boolean, callback: (ArrayList<ThumbnailItem>) -> Unit) =
        Thread(RecycleBinMediaTask(this, getVideosOnly, getImagesOnly, callback)).start()

fun Context.getFavoriteMedia(getVideosOnly: Boolean = false, getImagesOnly: Boolean = false, callback: (ArrayList<ThumbnailItem>) -> Unit) =
        Thread(FavoriteMediaTask(this, getVideosOnly, getImagesOnly, callback)).start()

/** The cached folders of the folder list (the included, hidden ones left out). */
fun Context.getCachedDirectories(getVideosOnly: Boolean, getImagesOnly: Boolean, callback: (ArrayList<Directory>) -> Unit) =
        Thread(DirectoryCacheTask(this, galleryDB.directoryDao(), getVideosOnly, getImagesOnly, callback)).start()

/** The included (hidden) folders still on storage; the others are forgotten. */
fun Context.getCachedDirectories(callback: (ArrayList<Directory>) -> Unit) = Thread(MissingDirectoryCleaner(this, callback)).start()

/** The media of the vault, sorted and grouped as its "vault" view. */
fun Context.getVaultMedia(callback: (ArrayList<ThumbnailItem>) -> Unit) = Thread {
    val scanner = MediaScanner(this)
    val media = galleryDB.getVaultMediumDao().getAll().mapTo(ArrayList()) {
        Medium(it.name, it.path, it.parentPath, it.modified, it.taken, it.size, it.type, it.isFavorite, it.deletedTS, 0)
    }
    scanner.sortMedia(media, config.getFolderSorting("vault"))
    callback(scanner.groupMedia(media, "vault"))
}.start()

/** The recycle bin's rows, each with the path of its file under the recycle bin folder. */
fun Context.getUpdatedDeletedMedia(mediaDao: MediaDao): ArrayList<Medium> = mediaDao.getTrashed().mapTo(ArrayList()) {
    it.apply { path = File(recycleBinPath, path.removePrefix("recycle_bin")).path }
}

/** Sorts in place; the filtered lists the loaders hand over are ArrayLists. */
fun MediaScanner.sortMedia(media: List<Medium>, sorting: Int) = sortMedia(media as ArrayList<Medium>, sorting)

// database

fun Context.updateMediumPath(oldPath: String, newPath: String, lastModified: Long) =
        galleryDB.mediaDao().updateLocationAndTime(oldPath, newPath, newPath.getFilenameFromPath(), newPath.getParentPath(), lastModified)

/** Copies (or moves) the media files of folder source into destination on the calling thread; a name already there is skipped. */
fun Context.copyMoveFolderMedia(source: String, destination: String, isCopy: Boolean) {
    File(destination).mkdirs()
    File(source).listFiles()?.filter { it.isFile && PathUtils.isMedia(it.name) }?.forEach { file ->
        val target = File(destination, file.name)
        if (target.exists()) return@forEach
        if (isCopy || !file.renameTo(target)) {
            file.copyTo(target)
            target.setLastModified(file.lastModified())
            if (!isCopy) file.delete()
        }
        if (!isCopy) updateMediumPath(file.path, target.path, target.lastModified())
        FileUtils.rescanPath(this, target.path)
        if (!isCopy) FileUtils.rescanPath(this, file.path)
    }
}

fun Context.removeDirectoryFromDB(path: String) = galleryDB.directoryDao().deleteByPath(path)

/** Writes the folder's row (the path is unique, so its old row is replaced). */
fun Context.updateDBDirectory(directory: Directory) = galleryDB.directoryDao().insert(directory)

fun Context.getFavoritePaths() = ArrayList(galleryDB.mediaDao().favoritePaths)

@get:JvmName("foldersToScan")
val Context.foldersToScan get() = getFoldersToScan()

fun Context.getFoldersToScan() = MediaScanner(this).getFoldersToScan()

/** Pinned folders first, each part in the folder sorting (1 name, 2 modified, 4 size, 16 path, else taken; 1024 descending). */
fun Context.getSortedDirectories(source: ArrayList<Directory>): ArrayList<Directory> {
    val sorting = config.directorySorting
    val comparator: Comparator<Directory> = when {
        sorting and 1 != 0 -> compareBy(String.CASE_INSENSITIVE_ORDER) { it.name }
        sorting and 2 != 0 -> compareBy { it.modified }
        sorting and 4 != 0 -> compareBy { it.size }
        sorting and 16 != 0 -> compareBy(String.CASE_INSENSITIVE_ORDER) { it.path }
        else -> compareBy { it.taken }
    }
    val pinned = config.pinnedFolders
    return source.sortedWith(compareBy<Directory> { !pinned.contains(it.path) }.then(if (sorting and 1024 != 0) comparator.reversed() else comparator)).toCollection(ArrayList())
}

/** The name a folder is listed under: the storage roots and pseudo folders by their titles. */
fun Context.getFolderNameFromPath(path: String, includedFolders: Set<String> = emptySet()): String = when (path) {
    "favorites" -> getString(R.string.favorites)
    "recycle_bin" -> getString(R.string.recycle_bin)
    internalStoragePath -> getString(R.string.internal_storage)
    config.sdCardPath -> getString(R.string.sd_card_storage)
    else -> path.getFilenameFromPath()
}

/** Bits of the kinds of media the list holds: 1 images, 2 videos, 4 GIFs, 8 RAWs. */
fun getDirMediaTypes(media: ArrayList<Medium>) = DirMediaTypesKt.getDirMediaTypes(media)

@JvmName("dirMediaTypes")
fun ArrayList<Medium>.getDirMediaTypes() = DirMediaTypesKt.getDirMediaTypes(this)

val Context.localBroadcastManager: LocalBroadcastManager get() = LocalBroadcastManager.getInstance(this)
val Context.broadcastManager: LocalBroadcastManager get() = LocalBroadcastManager.getInstance(this)

/** Scans the folder afresh into the DB, then hands callback its media. */
fun Context.rescanFolder(path: String, callback: (ArrayList<ThumbnailItem>) -> Unit) = Thread {
    val dao = galleryDB.mediaDao()
    val found = MediaScanner(this).scanFolder(path, config.includedFolders, true)
    dao.getMediaFromPath(path).filter { !found.contains(it) && !File(it.path).exists() }.forEach { dao.deleteByPath(it.path) }
    dao.insertAll(found)
    MediaLoadTask(this, path, false, false, callback).run()
}.start()

/** Asks this app's home-screen widgets to redraw their album covers. */
fun Context.updateAlbumCoverWidgets(dirs: List<Directory>, directoryDao: DirectoryDao) {
    val manager = AppWidgetManager.getInstance(this) ?: return
    manager.installedProviders.filter { it.provider.packageName == packageName }.forEach {
        sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(it.provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, manager.getAppWidgetIds(it.provider)))
    }
}

/** The folder list leaves out the included folders (they have their own, hidden list); an extended one also hides its subfolders. */
fun String.isFolderVisible(includeFolders: Set<String>, extendedIncludeFolders: Set<String>, includedPaths: Set<String>) =
        this !in includeFolders && this !in includedPaths && extendedIncludeFolders.none { startsWith("$it/") }

/** Folders whose paths differ only in case or a trailing slash share one key. */
fun String.getBasePath() = PathUtils.getDirectoryKey(this)
