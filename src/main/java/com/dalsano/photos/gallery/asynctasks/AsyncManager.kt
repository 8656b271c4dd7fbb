/*
 * Starts the gallery's background media jobs: each Context extension either launches a job
 * coroutine on its own IO scope or runs the work on the calling thread. Scans, rescans and
 * directory removals go through job objects that are called right after they are built.
 * asyncUpdateMedia collects media files from the fetcher's folders, writes them to the media DAO
 * and broadcasts a change. The AsyncManager object exposes the same jobs as static functions.
 */
package com.dalsano.photos.gallery.asynctasks

import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.util.TimingLogger
import com.dalsano.photos.gallery.extensions.database
import com.dalsano.photos.gallery.extensions.foldersToScan
import com.dalsano.photos.gallery.extensions.localBroadcastManager
import com.dalsano.photos.gallery.extensions.rescanFolder
import com.dalsano.photos.gallery.helpers.MediaFetcherKt.mediaFetcher
import com.dalsano.photos.gallery.models.Directory
import com.dalsano.photos.gallery.util.TaskExecutor
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The job runs on Dispatchers.IO, and the caller gets back its Job.
 */
fun Context.asyncUpdate1007() = bgScope().launch {
    UpdateCoroutine(this@asyncUpdate1007)()
}

/**
 * Each call builds a fresh scope with no shared parent, so cancelling one launched job leaves the
 * others running.
 */
fun Context.bgScope(): CoroutineScope {
    return CoroutineScope(Dispatchers.IO)
}

/**
 * A single TaskExecutor for the whole process, created on the first executor() call and reused
 * after that.
 */
private val sharedExecutor by lazy { TaskExecutor() }

fun Context.executor(): TaskExecutor {
    return sharedExecutor
}

/**
 * Only the path of each Directory is passed on, not the Directory itself.
 */
fun Context.asyncAddDirectory(items : ArrayList<Directory>) = asyncAddDirectory(items.mapTo(ArrayList()) { it.path })

/** No paths: the folders to scan. */
fun Context.asyncScanPaths(paths: List<String>?) = bgScope().launch {
    ScanPathsCoroutine(
        this@asyncScanPaths,
        paths ?: mediaFetcher(this@asyncScanPaths).getFoldersToScan()
    )()
}

/**
 * Unlike the launch-based functions, this blocks the calling thread. Files from every folder are
 * flattened into one list and written with a single insertAll. For example, folders yielding 2, 0
 * and 5 files insert 7 rows and send one "data_changed" broadcast.
 */
fun Context.asyncUpdateMedia(rescan: Boolean) {
    val log = TimingLogger("MEMORIA_TAG", "asyncUpdateMedia: " + Thread.currentThread().name)
    val foldersToScan = this.foldersToScan
    val folders = mediaFetcher(this).getFolders()
    log.addSplit("foldersToScan")
    val list = folders.map {
        mediaFetcher(this).getFilesFrom(it, foldersToScan, rescan)
    }.flatten()
    log.addSplit("getFilesFromBackground")
    // An empty result writes nothing and sends no broadcast, so observers are not woken for
    // nothing.
    if (list.isNotEmpty()) {
        i("ASYNC_MANAGER MediumDao insertAll " + list.size)
        database.mediaDao().insertAll(list)
        localBroadcastManager.sendBroadcast(Intent().setAction("data_changed"))
    } else {
        i("ASYNC_MANAGER MediumDao insertAll NONE")
    }
    log.dumpToLog()
}

fun Context.asyncRemoveDirectory(path: String) = bgScope().launch {
    RemoveDirectoryCoroutine(this@asyncRemoveDirectory,path)()
}

fun Context.asyncRemoveInvalidDirectories(directories : ArrayList<Directory>? = null) = bgScope().launch {
    RemoveInvalidDirectoriesCoroutine(this@asyncRemoveInvalidDirectories,directories)()
}

fun Context.rescanFolderMedia(paths: List<String>) = bgScope().launch {
    RescanFolderMediaCoroutine(
        this@rescanFolderMedia,
        paths
    )()
}

fun Context.rescanFolderMedia(path: String) = bgScope().launch {
    RescanFolderCoroutine(
        this@rescanFolderMedia,
        path
    )()
}

/**
 * Runs on the caller's thread and only starts the scan. Completion is reported to
 * RescanCompletedListener.
 */
fun Context.asyncRescanPaths(paths: List<String>) {
    i("ASYNC_MANAGER - ${Thread.currentThread().name} asyncRescanPaths size:${paths.size}")
    // Number of paths still waiting for the scanner
    val counter = Ref.IntRef()
    counter.element = paths.size
    // Passing the application context keeps the scan from holding an activity. A null MIME array
    // lets the scanner infer each type from the file extension.
    MediaScannerConnection.scanFile(applicationContext, paths.toTypedArray(), null, RescanCompletedListener(counter))
}

fun Context.rescanFolderMediaSync(path : String) {
    i("ASYNC_MANAGER - ${Thread.currentThread().name} rescanFolderMediaSync path:$path")
    // ThumbnailCacheCallback's loadThumbnails, bound to this path, is handed over as the callback.
    rescanFolder(path, callback = ThumbnailCacheCallback(this,path)::loadThumbnails)
}

/** Logs one line of the background jobs. */
fun i(message: String) = Timber.d("bigdx %s", message)

/** The background jobs under the names Java and Kotlin callers use: each calls its Context function above. */
object AsyncManager {
    @JvmStatic fun asyncAddDirectory(context: Context, items: ArrayList<Directory>) = context.asyncAddDirectory(items)
    @JvmStatic fun asyncRemoveDirectory(context: Context, path: String) = context.asyncRemoveDirectory(path)
    @JvmStatic fun asyncRescanFolder(context: Context, path: String) = context.rescanFolderMedia(path)
    @JvmStatic fun updateFolder(context: Context, path: String) = context.rescanFolderMedia(path)
    @JvmStatic fun asyncRescanFolderMedia(context: Context, paths: List<String>) = context.rescanFolderMedia(paths)
    @JvmStatic fun asyncRescanPaths(context: Context, paths: List<String>) = context.asyncRescanPaths(paths)
    @JvmStatic fun asyncScanPaths(context: Context, paths: List<String>?) = context.asyncScanPaths(paths)
    @JvmStatic fun asyncUpdateMedia(context: Context, rescan: Boolean) = context.asyncUpdateMedia(rescan)
    @JvmStatic fun rescanFolderMediaSync(context: Context, path: String) = context.rescanFolderMediaSync(path)
    // createExecutor and getExecutor return the same shared instance; neither creates a new one.
    @JvmStatic fun createExecutor(context: Context) = context.executor()
    @JvmStatic fun getExecutor(context: Context) = context.executor()
}
