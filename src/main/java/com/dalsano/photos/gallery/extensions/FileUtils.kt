package com.dalsano.photos.gallery.extensions

import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.documentfile.provider.DocumentFile
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.models.FileDirItem
import java.io.File

/** File operations that go through java.io, the SD card's document tree (SAF) or USB-OTG, and keep MediaStore in step. */
object FileUtils {
    @JvmStatic fun getInternalStoragePath(context: Context): String = AppConfig.getInternalStoragePath(context)
    @JvmStatic fun isSdCardPath(context: Context, path: String) = context.config.sdCardPath.let { it.isNotEmpty() && path.startsWith(it) }
    @JvmStatic fun isPathOnSd(context: Context, path: String) = isSdCardPath(context, path)
    @JvmStatic fun isWritableOnSdCard(context: Context, path: String) = isSdCardPath(context, path)
    @JvmStatic fun needsDocumentAccess(context: Context, path: String) = isSdCardPath(context, path)
    /** The root of the removable storage volume (the SD card) holding one of the app's external folders, "" without one. */
    @JvmStatic fun getRemovableStoragePath(context: Context) = context.getExternalFilesDirs(null)
        .firstOrNull { it != null && Environment.isExternalStorageRemovable(it) }?.absolutePath?.substringBefore("/Android/data/") ?: ""
    /** A list item style setting: the compact card (stored as 0). */
    @JvmStatic fun isCompactMode(context: Context) = context.config.cardViewStyle == 0

    /** The document of relativePath below the granted SD card tree. */
    private fun documentFile(context: Context, treeUri: String, relativePath: String): DocumentFile? {
        if (treeUri.isEmpty()) return null
        var document = DocumentFile.fromTreeUri(context, Uri.parse(treeUri))
        relativePath.split('/').filter { it.isNotEmpty() }.forEach { document = document?.findFile(it) }
        return document
    }

    @JvmStatic fun getDocumentFile(context: Context, path: String): DocumentFile? = when {
        path.startsWith("otg:/") -> getOtgDocumentFile(context, path)
        isSdCardPath(context, path) -> documentFile(context, context.config.treeUri, path.substring(context.config.sdCardPath.length))
        else -> null
    }
    @JvmStatic fun findDocumentFile(context: Context, path: String) = getDocumentFile(context, path)
    @JvmStatic fun hasDocumentFile(context: Context, path: String) = getDocumentFile(context, path) != null
    /** "otg:/" paths on the USB drive's partition. */
    @JvmStatic fun getOtgDocumentFile(context: Context, path: String) = File(PathUtils.getOtgPath(path, context)).takeIf { it.exists() }?.let { DocumentFile.fromFile(it) }

    @JvmStatic fun doesFilePathExist(context: Context, path: String) =
        if (path.startsWith("otg:/")) getOtgDocumentFile(context, path)?.exists() == true
        else File(path).exists() || needsDocumentAccess(context, path) && getDocumentFile(context, path)?.exists() == true
    @JvmStatic fun fileExists(context: Context, path: String) = doesFilePathExist(context, path)
    @JvmStatic fun pathExists(context: Context, path: String) = doesFilePathExist(context, path)
    @JvmStatic fun isPathAccessible(context: Context, path: String) = doesFilePathExist(context, path)

    /** Deletes a file, or a folder with all it holds when allowed; falls back to the document tree. Gone files leave MediaStore. */
    @JvmStatic fun deleteFile(context: Context, path: String, allowDeleteFolder: Boolean): Boolean {
        val file = File(path)
        var deleted = if (file.isDirectory && allowDeleteFolder) file.deleteRecursively() else file.delete()
        if (!deleted && needsDocumentAccess(context, path)) {
            val document = getDocumentFile(context, path)
            deleted = document != null && (allowDeleteFolder || !document.isDirectory) && document.delete()
        }
        if (deleted) deleteFromMediaStore(context, path)
        return deleted
    }
    @JvmStatic fun deleteFileOnSdCard(context: Context, path: String, allowDeleteFolder: Boolean) = deleteFile(context, path, allowDeleteFolder)
    @JvmStatic fun tryDeletePath(context: Context, path: String, allowDeleteFolder: Boolean) = deleteFile(context, path, allowDeleteFolder)

    /** Removes the MediaStore row of path; true when one was removed. */
    @JvmStatic fun deleteFromMediaStore(context: Context, path: String) = try {
        context.contentResolver.delete(MediaStore.Files.getContentUri("external"), "${MediaStore.MediaColumns.DATA} = ?", arrayOf(path)) == 1
    } catch (e: Exception) {
        false
    }
    @JvmStatic fun deleteFromMediaStore(context: Context, path: String, deleteFolder: Boolean) = deleteFromMediaStore(context, path)
    @JvmStatic fun removeFromMediaStore(context: Context, path: String) = deleteFromMediaStore(context, path)
    @JvmStatic fun updateMediaStore(context: Context, path: String) = rescanPath(context, path)
    /** Brings MediaStore in step with path: a gone file leaves it, an existing one is scanned. */
    @JvmStatic fun rescanPath(context: Context, path: String) {
        if (File(path).exists()) MediaScannerConnection.scanFile(context.applicationContext, arrayOf(path), null, null)
        else deleteFromMediaStore(context, path)
    }

    /** The paths of all files below folder. */
    @JvmStatic fun getFilePaths(folder: File) = folder.walkTopDown().filter { it.isFile }.mapTo(ArrayList()) { it.absolutePath }

    @JvmStatic fun runFileAction(activity: Activity, item: FileDirItem, allowDeleteFolder: Boolean, callback: (Boolean) -> Unit) =
        activity.deleteFileItem(item, allowDeleteFolder, false, callback)
}

object FileUtils2 {
    @JvmStatic fun toFileDirItem(file: File, context: Context) =
        FileDirItem(file.absolutePath, file.name, file.isDirectory, file.listFiles()?.size ?: 0, file.length())
    @JvmStatic fun getFileDirItem(file: File, context: Context) = toFileDirItem(file, context)
    @JvmStatic fun isMediaFile(file: File) = PathUtils.isMedia(file.name)
    @JvmStatic fun setLastModified(file: File, time: Long) = time > 0 && file.setLastModified(time)
    @JvmStatic fun setTakenTime(file: File, time: Long) = setLastModified(file, time)
}

object StorageExtensions {
    @JvmStatic fun getDocumentFile(context: Context, path: String) = FileUtils.getDocumentFile(context, path)
    /** The granted SD card tree Uri cut back to the card's root. */
    @JvmStatic fun getBasePath(context: Context) = context.config.treeUri.let { if (it.contains("%3A")) it.substringBefore("%3A") + "%3A" else it }
    /** Lets MediaStore scan file, then runs callback. */
    @JvmStatic fun scanFile(context: Context, file: File, callback: () -> Unit) =
        MediaScannerConnection.scanFile(context.applicationContext, arrayOf(file.absolutePath), null) { _, _ -> callback() }
}

object DocumentFileUtils {
    @JvmStatic fun doesFilePathExist(context: Context, path: String) = FileUtils.doesFilePathExist(context, path)
    @JvmStatic fun isDirectory(context: Context, path: String) = context.isPathDirectory(path)
    /** The path with the storage root named the way the user knows it. */
    @JvmStatic fun humanizePath(context: Context, path: String): String {
        val internal = context.internalStoragePath
        val sdCard = context.config.sdCardPath
        return when {
            path.startsWith(internal) -> context.getString(R.string.internal_storage) + path.substring(internal.length)
            sdCard.isNotEmpty() && path.startsWith(sdCard) -> context.getString(R.string.sd_card_storage) + path.substring(sdCard.length)
            else -> path
        }
    }
}

object FolderUtils {
    @JvmStatic fun isDirectoryItem(item: FileDirItem) = item.isDirectory
}

fun Context.doesFilePathExist(path: String) = FileUtils.doesFilePathExist(this, path)
fun Context.getDoesFilePathExist(path: String) = FileUtils.doesFilePathExist(this, path)
fun Context.fileExists(path: String) = FileUtils.doesFilePathExist(this, path)
fun Context.isPathDirectory(path: String) =
    if (path.startsWith("otg:/") || FileUtils.needsDocumentAccess(this, path)) FileUtils.getDocumentFile(this, path)?.isDirectory == true else File(path).isDirectory
fun Context.getIsPathDirectory(path: String) = isPathDirectory(path)
fun Context.getDocumentFile(path: String) = FileUtils.getDocumentFile(this, path)
fun Context.needsSafAccess(path: String) = FileUtils.needsDocumentAccess(this, path)
fun Context.deleteFile(path: String, allowDeleteFolder: Boolean) = FileUtils.deleteFile(this, path, allowDeleteFolder)
fun Context.deleteMediaStoreEntry(path: String) = FileUtils.deleteFromMediaStore(this, path)
fun Context.getStorageDocumentFiles(path: String) = FileUtils.getDocumentFile(this, path)?.listFiles()?.toList()
fun Context.getOTGFolderChildrenNames(path: String) = FileUtils.getOtgDocumentFile(this, path)?.listFiles()?.mapNotNull { it.name }
val Context.internalStoragePath: String get() = FileUtils.getInternalStoragePath(this)
fun Context.internalStoragePath() = internalStoragePath
/** The app's own storage (recycle bin, vault): what is deleted there is not moved to the bin (AllPhotosFragment). */
fun Context.getInternalPath(): String = filesDir.absolutePath
fun Context.sdCardPath(): String = config.sdCardPath
fun Context.hasSdCard() = config.sdCardPath.isNotEmpty()
val Context.recycleBinPath: String get() = AppConfig.getRecycleBinPath(this).absolutePath
/** The root of internal storage, of the SD card or of a USB drive. */
fun Context.isStorageRootFolder(path: String) = path.trimEnd('/').let { it == internalStoragePath || it == config.sdCardPath || it == "otg:" }
fun Context.isRootFolder(path: String) = path.trimEnd('/').isEmpty() || isStorageRootFolder(path)
/** Deletes item off the main thread; callback gets the result on the main thread. */
fun Activity.deleteFileItem(item: FileDirItem, allowDeleteFolder: Boolean = false, isDeletingMultiple: Boolean = false, callback: ((Boolean) -> Unit)? = null) {
    Thread {
        val deleted = FileUtils.deleteFile(this, item.path, allowDeleteFolder)
        runOnUiThread {
            if (!deleted && !isDeletingMultiple) DialogHelper.toast(this, R.string.unknown_error_occurred)
            callback?.invoke(deleted)
        }
    }.start()
}
fun Activity.deleteFileBg(item: FileDirItem, allowDeleteFolder: Boolean, isDeletingMultiple: Boolean) = deleteFileItem(item, allowDeleteFolder, isDeletingMultiple)
/** The items of folder path, sizes summed over subfolders when getProperFileSize; callback on the main thread. */
fun Activity.fetchFileDirItems(path: String, showHidden: Boolean, getProperFileSize: Boolean, callback: (ArrayList<FileDirItem>) -> Unit) {
    Thread {
        val items = (File(path).listFiles() ?: arrayOf()).filter { showHidden || !it.name.startsWith(".") }.mapTo(ArrayList()) {
            FileDirItem(it.absolutePath, it.name, it.isDirectory, it.listFiles()?.size ?: 0, if (getProperFileSize) it.getDirectorySize(showHidden) else it.length())
        }
        runOnUiThread { callback(items) }
    }.start()
}

fun File.updateLastModified(time: Long) = FileUtils2.setLastModified(this, time)
fun File.isDeletable() = canWrite() && parentFile?.canWrite() != false
fun File.isEmptyFolder() = isDirectory && list().isNullOrEmpty()
fun File.isExistingDirectory() = exists() && isDirectory
/** Bytes in the file, or in all files below the folder. */
fun File.getDirectorySize(countHiddenItems: Boolean): Long =
    if (isDirectory) (listFiles() ?: arrayOf()).filter { countHiddenItems || !it.name.startsWith(".") }.sumOf { it.getDirectorySize(countHiddenItems) } else length()
/** Files in the folder, counted through its subfolders. */
fun File.getFileCount(countHiddenItems: Boolean): Int =
    (listFiles() ?: arrayOf()).filter { countHiddenItems || !it.name.startsWith(".") }.sumOf { if (it.isDirectory) it.getFileCount(countHiddenItems) else 1 }
fun File.hasNoMediaFiles() = (listFiles() ?: arrayOf()).none { it.isFile && PathUtils.isMedia(it.name) }
fun Cursor.getStringValue(key: String): String = getString(getColumnIndex(key))
