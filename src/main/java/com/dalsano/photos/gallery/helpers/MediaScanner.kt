package com.dalsano.photos.gallery.helpers

import android.content.Context
import android.os.Environment
import android.provider.MediaStore
import com.dalsano.photos.gallery.database.GalleryDatabase
import com.dalsano.photos.gallery.extensions.AppConfig
import com.dalsano.photos.gallery.extensions.PathUtils
import com.dalsano.photos.gallery.models.Medium
import com.dalsano.photos.gallery.models.ThumbnailItem
import com.dalsano.photos.gallery.models.ThumbnailSection
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Finds the media of the folders to scan, on disk and in the MediaStore, and sorts and groups lists
 * of media. Media types and the filter share the bits 1 image, 2 video, 4 GIF, 8 RAW. Sorting bits:
 * 1 name, 2 date taken, 4 size, 8 last modified, 16 path (none: date taken), 1024 descending.
 * Grouping bits: 1 none, 2 day, 4 type, 8 extension, 16 folder, 32 year, 64 month.
 * A folder is hidden when it or a parent starts with a dot or holds a .nomedia file; it is left out
 * with excluded folders (and their subfolders) unless hidden media are shown or it is included.
 */
class MediaScanner(val context: Context) {
    private val config = AppConfig.getConfig(context)
    private val showHidden get() = config.showHidden || config.temporarilyShowHidden
    private val favorites by lazy { GalleryDatabase.getInstance(context).mediaDao().favoritePaths }

    /** Folders holding media: the MediaStore's, those found under the storage root, and the included ones. */
    fun getFoldersToScan(): ArrayList<String> {
        val folders = LinkedHashSet<String>()
        val type = MediaStore.Files.FileColumns.MEDIA_TYPE
        context.contentResolver.query(MediaStore.Files.getContentUri("external"), arrayOf(MediaStore.MediaColumns.DATA), "$type = ? OR $type = ?",
                arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(), MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString()), null)?.use {
            while (it.moveToNext()) it.getString(0)?.let { path -> folders.add(PathUtils.getParentPath(path)) }
        }
        addMediaFolders(Environment.getExternalStorageDirectory(), folders)
        val included = config.includedFolders
        folders.addAll(included)
        return folders.filterTo(ArrayList()) { File(it).isDirectory && isShown(it, included) }
    }

    /** The folders seen by the last update, or the folders to scan when there are none yet. */
    fun getFolders(): ArrayList<String> = ArrayList(config.primaryFolders() + config.secondaryFolders()).ifEmpty { getFoldersToScan() }

    /** The folders to scan and the two pseudo folders "favorites" and "recycle_bin". */
    fun getAllPaths() = getFoldersToScan().apply { add("favorites"); add("recycle_bin") }

    /** Folders holding media that a dot or a .nomedia file hides (the hidden albums), excluded ones left out. */
    fun getHiddenFolders() = LinkedHashSet<String>().also { addMediaFolders(Environment.getExternalStorageDirectory(), it, true) }
            .filterTo(ArrayList()) { isInHiddenFolder(it) }

    /** Whether path or a folder above it is hidden by a dot or a .nomedia file. */
    fun isInHiddenFolder(path: String) = generateSequence(File(path)) { it.parentFile }.any { isHidden(it) }

    private fun addMediaFolders(dir: File, folders: MutableSet<String>, withHidden: Boolean = showHidden) {
        val files = dir.listFiles() ?: return
        if (files.any { it.isFile && PathUtils.isMedia(it.name) }) folders.add(dir.absolutePath)
        files.filter { it.isDirectory && !isExcluded(it.absolutePath) && (withHidden || !isHidden(it)) }.forEach { addMediaFolders(it, folders, withHidden) }
    }

    private fun isHidden(dir: File) = dir.name.startsWith('.') || File(dir, ".nomedia").exists()

    private fun isExcluded(path: String) = config.excludedFolders.any { path == it || path.startsWith("$it/") }

    private fun isShown(path: String, included: Set<String>) = included.contains(path) ||
            (!isExcluded(path) && (showHidden || generateSequence(File(path)) { it.parentFile }.none { isHidden(it) }))

    /** The media files of one folder; favoritePaths marks the favourites. */
    fun getFilesFrom(path: String, isPickImage: Boolean, isPickVideo: Boolean, getProperDateTaken: Boolean, favoritePaths: Collection<String>) =
            scan(path, isPickImage, isPickVideo, getProperDateTaken, favoritePaths, showHidden, config.filterMedia)

    /** The media of path when it is one of foldersToScan, else none. */
    fun getFilesFrom(path: String, foldersToScan: Collection<String>, rescan: Boolean) =
            if (foldersToScan.contains(path)) getFilesFrom(path, false, false, rescan, favorites) else ArrayList()

    fun scanPath(path: String, isPickImage: Boolean, isPickVideo: Boolean, getProperDateTaken: Boolean, favoritePaths: Collection<String>) =
            getFilesFrom(path, isPickImage, isPickVideo, getProperDateTaken, favoritePaths)

    /** The media of path unless it is excluded or hidden and not in includedFolders. */
    fun scanFolder(path: String, includedFolders: Set<String>, dateFix: Boolean) =
            if (isShown(path, includedFolders)) getFilesFrom(path, false, false, dateFix, favorites) else ArrayList()

    /** A folder of hiddenFolders gives nothing unless showHidden, which also shows the files starting with a dot. */
    fun scanFolder(path: String, isPickImage: Boolean, isPickVideo: Boolean, showHidden: Boolean, hiddenFolders: Set<String>) =
            scanHidden(path, isPickImage, isPickVideo, showHidden, hiddenFolders, true)

    /** As scanFolder, with the file dates only (no MediaStore look-up of the dates taken). */
    fun scanFolderFast(path: String, isPickImage: Boolean, isPickVideo: Boolean, showHidden: Boolean, hiddenFolders: Set<String>) =
            scanHidden(path, isPickImage, isPickVideo, showHidden, hiddenFolders, false)

    private fun scanHidden(path: String, pickImage: Boolean, pickVideo: Boolean, showHidden: Boolean, hiddenFolders: Set<String>, dates: Boolean) =
            if (!showHidden && hiddenFolders.contains(path)) ArrayList()
            else scan(path, pickImage, pickVideo, dates, favorites, showHidden || this.showHidden, config.filterMedia)

    /** The media of path whose type bit is in filter. */
    fun scanMedia(path: String, isPickImage: Boolean, isPickVideo: Boolean, getProperDateTaken: Boolean, filter: Int) =
            scan(path, isPickImage, isPickVideo, getProperDateTaken, favorites, showHidden, filter)

    private fun scan(path: String, pickImage: Boolean, pickVideo: Boolean, properDates: Boolean, favoritePaths: Collection<String>, showHidden: Boolean, filter: Int): ArrayList<Medium> {
        val media = ArrayList<Medium>()
        val files = File(path).listFiles() ?: return media
        val dates = if (properDates) datesTaken(path) else emptyMap()
        for (file in files) {
            val name = file.name
            val type = when { PathUtils.isImage(name) -> 1; PathUtils.isVideo(name) -> 2; PathUtils.isGif(name) -> 4; PathUtils.isRaw(name) -> 8; else -> 0 }
            if (!file.isFile || type and filter == 0 || (!showHidden && name.startsWith('.')) || (pickImage && type != 1) || (pickVideo && type != 2)) continue
            val modified = file.lastModified()
            media.add(Medium(name, file.absolutePath, path, modified, dates[file.absolutePath] ?: modified, file.length(), type, favoritePaths.contains(file.absolutePath), 0L, 0))
        }
        return media
    }

    private fun datesTaken(path: String): Map<String, Long> {
        val dates = HashMap<String, Long>()
        context.contentResolver.query(MediaStore.Files.getContentUri("external"), arrayOf(MediaStore.MediaColumns.DATA, MediaStore.Images.ImageColumns.DATE_TAKEN),
                "${MediaStore.MediaColumns.DATA} LIKE ?", arrayOf("$path/%"), null)?.use {
            while (it.moveToNext()) if (it.getLong(1) > 0) dates[it.getString(0)] = it.getLong(1)
        }
        return dates
    }

    /** Full rescan: the media of every folder to scan, with their dates taken, into the database. */
    fun start() {
        val mediaDao = GalleryDatabase.getInstance(context).mediaDao()
        getFoldersToScan().forEach { mediaDao.insertAll(getFilesFrom(it, false, false, true, favorites)) }
    }

    private fun comparator(sorting: Int): Comparator<Medium> {
        val comparator: Comparator<Medium> = when {
            sorting and 1 != 0 -> compareBy(String.CASE_INSENSITIVE_ORDER) { it.name }
            sorting and 4 != 0 -> compareBy { it.size }
            sorting and 8 != 0 -> compareBy { it.modified }
            sorting and 16 != 0 -> compareBy(String.CASE_INSENSITIVE_ORDER) { it.path }
            else -> compareBy { it.taken }
        }
        return if (sorting and 1024 != 0) comparator.reversed() else comparator
    }

    /** Sorts media in place. */
    fun sortMedia(media: ArrayList<Medium>, sorting: Int) = media.sortWith(comparator(sorting))

    fun scanMedia(media: ArrayList<Medium>, sorting: Int) = sortMedia(media, sorting)

    fun scan(media: ArrayList<Medium>, sorting: Int) = sortMedia(media, sorting)

    /** Sorts media in place with the sorting of the "show_all" view. */
    fun prepareMedia(media: ArrayList<Medium>, showAll: Boolean) = sortMedia(media, config.getFolderSorting("show_all"))

    /** The media of items (headers dropped) in the sorting of folder. */
    fun sortMedia(items: List<ThumbnailItem>, folder: String): ArrayList<ThumbnailItem> =
            items.filterIsInstance<Medium>().sortedWith(comparator(config.getFolderSorting(folder))).toCollection(ArrayList())

    /** The media of items under a header per group, in the grouping of folder; without grouping, just the media. */
    fun groupMedia(items: List<ThumbnailItem>, folder: String) = group(items, config.getFolderGrouping(folder))

    fun getGroupedItems(items: List<ThumbnailItem>, folder: String) = groupMedia(items, folder)

    /** Grouped by the date grouping of folder (year, month), by day when it has none. */
    fun groupMediaByDate(items: List<ThumbnailItem>, folder: String) = group(items, (config.getFolderGrouping(folder) and (2 or 32 or 64)).let { if (it == 0) 2 else it })

    fun getVaultMedia(items: List<ThumbnailItem>, folder: String) = groupMedia(items, folder)

    fun getVaultMediaAlt(items: List<ThumbnailItem>, folder: String) = sortMedia(items, folder)

    /** The media of items without headers. */
    fun ungroupMedia(items: List<ThumbnailItem>, folder: String) = group(items, 1)

    fun listMedia(items: List<ThumbnailItem>, folder: String) = group(items, 1)

    fun getItems(items: List<ThumbnailItem>, folder: String) = group(items, 1)

    private fun group(items: List<ThumbnailItem>, grouping: Int): ArrayList<ThumbnailItem> {
        val media = items.filterIsInstance<Medium>()
        if (grouping and 1 != 0 || grouping and (2 or 4 or 8 or 16 or 32 or 64) == 0) return ArrayList(media)
        val groups = LinkedHashMap<String, ArrayList<Medium>>()
        media.forEach { groups.getOrPut(groupTitle(it, grouping)) { ArrayList() }.add(it) }
        val result = ArrayList<ThumbnailItem>()
        groups.forEach { (title, list) -> result.add(ThumbnailSection(title)); result.addAll(list) }
        return result
    }

    private fun groupTitle(medium: Medium, grouping: Int): String = when {
        grouping and 2 != 0 -> DateFormat.getDateInstance(DateFormat.LONG).format(Date(medium.taken))
        grouping and 4 != 0 -> when (medium.type) { 1 -> "Images"; 2 -> "Videos"; 4 -> "GIFs"; else -> "RAW" }
        grouping and 8 != 0 -> medium.name.substringAfterLast('.', "").lowercase(Locale.getDefault())
        grouping and 16 != 0 -> medium.parentPath
        else -> SimpleDateFormat(if (grouping and 32 != 0) "yyyy" else "MMMM yyyy", Locale.getDefault()).format(Date(medium.taken))
    }
}
