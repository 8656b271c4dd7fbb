/*
 * Copies or moves a list of files and folders into one destination folder on a worker thread,
 * keeping the gallery's media and directory tables in step with the files. doInBackground counts
 * the work, scans the source folders, then passes each top-level item to processItem. processItem
 * recurses into folders through processDirectory and sends each file to copyToDocumentFile,
 * copyFileLocal or renameFile, and every file that succeeds goes through updateDb. The files share
 * the instance fields targetParentPath, successfulItems, updatedMedia and documentFiles. The init
 * block sets the disableMediaScan and disableBack config flags, and notifyFinished clears them
 * after the progress dialog from onPreExecute has been used.
 */
package com.dalsano.photos.gallery.asynctasks

import android.content.ContentValues
import android.net.Uri
import android.os.AsyncTask
import android.provider.DocumentsContract
import android.provider.MediaStore
import androidx.documentfile.provider.DocumentFile
import com.crashlytics.android.Crashlytics
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.activities.BaseActivity
import com.dalsano.photos.gallery.database.ConfigCallback
import com.dalsano.photos.gallery.dialogs.ProcessingDialogFragment
import com.dalsano.photos.gallery.dialogs.ProgressDialogFragment
import com.dalsano.photos.gallery.extensions.DialogHelper
import com.dalsano.photos.gallery.extensions.FileUtils
import com.dalsano.photos.gallery.extensions.FileUtils2
import com.dalsano.photos.gallery.extensions.PathUtils
import com.dalsano.photos.gallery.extensions.config
import com.dalsano.photos.gallery.extensions.galleryDB
import com.dalsano.photos.gallery.extensions.updateMediumPath
import com.dalsano.photos.gallery.helpers.MediaScanner
import com.dalsano.photos.gallery.models.FileDirItem
import com.dalsano.photos.gallery.models.Medium
import timber.log.Timber
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.lang.ref.WeakReference

/**
 * conflictResolutions maps a destination path to a resolution code, where 1 skips and 2
 * overwrites, and a lone "" key applies to every path. renameMode leaves out the finishing steps
 * of doInBackground and carries the favorite flag into copied rows.
 */
class CopyMoveTask2 (private val activity: BaseActivity,
                     private val copyOnly: Boolean,
                     private val filterMedia: Boolean,
                     private val conflictResolutions: LinkedHashMap<String, Int>,
                     listener: ConfigCallback,
                     private val includeHidden: Boolean,
                     private val renameMode: Boolean) : AsyncTask<kotlin.Pair<ArrayList<FileDirItem>, String>, Void, Boolean>() {

    private val mediaDb = activity.galleryDB.mediaDao()
    private val directoryDb = activity.galleryDB.directoryDao()
    /**
     * heldListener keeps the listener reachable, so get() on this reference yields it for as long
     * as the task is alive.
     */
    private val listener: WeakReference<ConfigCallback>
    // Held strongly too for the task's life: callers such as copyMoveFilesTo keep their listener nowhere else.
    private val heldListener = listener
    /**
     * Starts as the number of top-level items and drops by one for each skipped conflict.
     * notifyFinished compares it with successfulItems.size: with 3 items and 1 skipped it is 2,
     * and 2 successes report that all items succeeded.
     */
    private var fileCount = 0
    private var cancelled = false
    /**
     * Number of top-level items expected to be written, computed before any work starts and read
     * through getProcessCount.
     */
    private var processCount: Int = 0
    private var successfulItems = ArrayList<FileDirItem>()
    private var updatedMedia = ArrayList<Medium>()
    /**
     * Caches one DocumentFile per destination parent path, filled only for SD-card destinations,
     * so the tree lookup runs once per folder.
     */
    private var documentFiles = LinkedHashMap<String, DocumentFile?>()
    private var items = ArrayList<FileDirItem>()
    private var sourceParentPath = ""
    private var destinationPath = ""
    /**
     * Set by processItem just before each file is handled and read by updateDb to build the new
     * path, so it always holds the parent of the most recent target.
     */
    private var targetParentPath = ""
    private var currentFileName = ""
    // Held strongly for the task's life so the dialogs are not collected before they are shown.
    private val heldProgressDialog = ProgressDialogFragment.newInstance( if (copyOnly) R.string.copying else R.string.moving)
    private val heldProcessingDialog = ProcessingDialogFragment.newInstance( R.string.processing)
    /**
     * These weak references stay valid because the held fields above keep both dialogs alive.
     */
    private val progressDialogRef = WeakReference<ProgressDialogFragment>(heldProgressDialog)
    private val processingDialogRef = WeakReference<ProcessingDialogFragment>(heldProcessingDialog)


    init {
        this.listener = WeakReference(listener)
        activity.config.disableMediaScan = true
        activity.config.disableBack = true
    }

    /**
     * A map holding only the "" key gives its code for any name. Otherwise an exact key is needed,
     * so {"/d/a.jpg": 2} yields 2 for "/d/a.jpg" and 1 (skip) for "/d/b.jpg". A "" key next to
     * other keys is never used.
     */
    private fun getConflictResolution(name: String): Int {
        return if (conflictResolutions.size == 1 && conflictResolutions.containsKey("")) {
            conflictResolutions[""]!!
        } else if (conflictResolutions.containsKey(name)) {
            conflictResolutions[name]!!
        } else {
            // skip
            1
        }
    }

    /**
     * Tries an exact path match first, then falls back to the first row whose name equals the file
     * name with every "_edit" removed, so "IMG_1_edit.jpg" can match a row named "IMG_1.jpg".
     */
    private fun findMedium(item: FileDirItem): Medium? {
        val name = item.name.replace("_edit","")

        // by exact path match
        var medium = mediaDb.getMediumByPath(item.path)
        if (medium == null) {
            val items = mediaDb.getMediaByName(name)
            medium = items?.firstOrNull()
        }

        return medium
    }


    /**
     * Runs on the worker thread, so the update is posted to the UI thread. When the dialog is
     * missing or not showing, the update is dropped.
     */
    private fun updateProgress() {
        val prog = progressDialogRef.get()
        if (prog?.dialog == null) {
            return
        }
        if (prog.dialog!!.isShowing) {
            activity.runOnUiThread(RenameProgressUpdater(this, prog))
        }
    }

    /**
     * Folders recurse. Any OTG path, or a path that needs document access, goes through the stream
     * copy even in move mode, and updateDb later removes the source. Plain local files are copied
     * or renamed.
     */
    private fun processItem(item: FileDirItem, newFileDirItem: FileDirItem) {
        targetParentPath = newFileDirItem.parentPath
        if (item.isDirectory) {
            processDirectory(item, newFileDirItem.path)
        } else if (item.path.startsWith("otg:/") || newFileDirItem.path.startsWith("otg:/") || FileUtils.needsDocumentAccess(activity, item.path) || FileUtils.needsDocumentAccess(activity, newFileDirItem.path)) {
            copyToDocumentFile(item, newFileDirItem)
        } else {
            if (copyOnly) {
                copyFileLocal(item, newFileDirItem)
            } else {
                renameFile(item, newFileDirItem)
            }
        }
    }

    /**
     * Creates the destination folder and stops if that fails. A child whose destination already
     * exists is skipped without consulting conflictResolutions. The folder itself is added to
     * successfulItems whatever happened to its children.
     */
    private fun processDirectory(item: FileDirItem, current: String) {
        val created = DialogHelper.createDirectory(activity, current)
        if (!created) {
            val error = String.format(activity.getString(R.string.could_not_create_album), current)
            return
        }

        if (item.path.startsWith("otg:/")) {
            val children = FileUtils.getDocumentFile(activity, item.path)?.listFiles() ?: return
            children.forEach {
                val newPath = current + "/" + it.name
                if (!FileUtils.doesFilePathExist(activity, newPath)) {
                    val newItem = FileDirItem(item.path + "/" + it.name, it.name!!, it.isDirectory, 0, it.length())
                    processItem(newItem, FileDirItem(newPath, it.name!!, it.isDirectory))
                }
            }

            successfulItems.add(item)
        } else {
            val file = File(item.path)
            (file.list() ?: return).forEach {
                val newPath = current + "/" + it
                if (!FileUtils.doesFilePathExist(activity, newPath)) {
                    val sourceFile = File(item.path, it)
                    val child = FileUtils2.toFileDirItem(sourceFile, activity.applicationContext)
                    val name = PathUtils.getFilenameFromPath(newPath)
                    processItem(child, FileDirItem(newPath,name, sourceFile.isDirectory))
                }
            }

            // The listing is read again after the children have been moved, so the source folder
            // and its directory row are removed only if nothing is left in it.
            if (!copyOnly && file.list()?.isEmpty() == true) {
                deleteFile(item.path)
                directoryDb.deleteDirectory(item.path)
            }

            successfulItems.add(item)
        }
    }

    /**
     * Writes medium.taken into the file and into the MediaStore DATE_TAKEN column of the row whose
     * DATA equals the path. A NullPointerException is swallowed, so one bad medium does not stop
     * the loop in doInBackground.
     */
    private fun updateMediaTimestamps(medium: Medium) {
        try {
            val path = medium.path
            val taken = medium.taken
            val values = ContentValues()
            values.put(MediaStore.Images.Media.DATE_TAKEN, taken)
            FileUtils2.setTakenTime(File(path), taken)
            val uri = getContentUri(path)
            val selection = "${MediaStore.Images.Media.DATA} = ?"
            val selectionArgs = arrayOf(path)
            activity.contentResolver.update(uri, values, selection, selectionArgs)
        } catch (ignored: NullPointerException) {
        }
    }

    /**
     * Tries a plain delete first, then FileUtils.tryDeletePath, then
     * DocumentsContract.deleteDocument. The MediaStore entry is removed only after a successful
     * delete and only when notify is true.
     */
    private fun deleteFile(path: String, notify: Boolean = true): Boolean {
        val file = File(path)
        // File.length() is 0 for a missing file, so a non-OTG path that no longer exists counts as
        // deleted.
        var res = !path.startsWith("otg:/") && ((!file.exists() && file.length() == 0L) || file.delete())
        if (!res) {
            val innerPath = file.path
            res = FileUtils.tryDeletePath(activity, innerPath, false)
            if (!res) {
                FileUtils.getDocumentFile(activity, innerPath)?.apply {
                    try {
                        res = DocumentsContract.deleteDocument(activity.contentResolver, uri)
                    } catch (e: Exception) {
                    }
                }
            }
        }

        if (res) {
            if (notify) {
                FileUtils.deleteFromMediaStore(activity, path)
            }
        }
        return res
    }

    private fun getContentUri(path: String): Uri {
        return when {
            PathUtils.isImage(path) -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            PathUtils.isVideo(path) -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            else -> MediaStore.Files.getContentUri("external")
        }
    }

    /**
     * In copy mode a new row is built from the old row's taken time, size, type and date-fixed
     * flag, with the current time as modified. In move mode the existing row's path is rewritten
     * instead. Either way the resulting Medium goes into updatedMedia for timestamp fixing and the
     * final scan.
     */
    private fun updateDb(item: FileDirItem) {

        if (copyOnly) {
            Timber.d("trace %s", "ASYNC_COPY_MOVE updateDb copyOnly source:${item.path} mDestinationPath:$destinationPath")
            val oldMedium = findMedium(item)
            // If no source row is found, the copied file gets no database row and is left out of
            // updatedMedia.
            if (oldMedium == null) {
                // no old medium found
                Timber.d("trace %s", "ASYNC_COPY_MOVE: updateDb fail source:${item.path}")
                return
            }

            Timber.d("trace %s", "ASYNC_COPY_MOVE: oldMedium path:${oldMedium?.path} parent:${oldMedium?.parentPath}")

            var favorite = false
            // In rename mode the copy is a favorite when any row with the same base name is one.
            // Otherwise favorite stays false.
            if (renameMode) {
                val items = mediaDb.getMediaByName(item.name.replace("_edit", ""))
                items?.forEach {
                    if (it.isFavorite)
                        favorite = true
                }
            }

            // The new row takes item.name, the name of the copied file, even when findMedium
            // matched by name alone.
            val medium = Medium(item.name, targetParentPath+"/"+item.name, targetParentPath, System.currentTimeMillis(), oldMedium.taken, oldMedium.size, oldMedium.type, favorite, 0, oldMedium.isDateFixed)
            Timber.d("trace %s", "ASYNC_COPY_MOVE: insert medium:${medium?.path} parent:${medium?.parentPath}")

            mediaDb.insert(medium)
            // This query only feeds the trace log and changes nothing.
            val items = mediaDb.getMediaFromPath(destinationPath)
            items?.forEach {
                Timber.d("trace %s", "ASYNC_COPY_MOVE: updateDb exist path:${it.path}")
            }
            updatedMedia.add(medium)
        } else {

            Timber.d("trace %s", "ASYNC_COPY_MOVE updateDb !copyOnly source:${item.path} mDestinationPath:$destinationPath")
            activity.updateMediumPath(item.path, targetParentPath+"/"+item.name, System.currentTimeMillis())
            val medium = mediaDb.getMedium(targetParentPath+"/"+item.name)
            updatedMedia.add(medium)
            // After renameFile the source path no longer exists, so deleteFile returns true and
            // only removes the old MediaStore entry.
            deleteFile(item.path)
        }
    }


    /**
     * Non-media files are skipped when filterMedia is set. The copy counts only when the bytes
     * written equal item.size, so an item whose size was never measured copies data but is not
     * recorded.
     */
    private fun copyToDocumentFile(item: FileDirItem, newFileDirItem: FileDirItem) {

        val newParent = newFileDirItem.parentPath
        if (filterMedia && !PathUtils.isMedia(item.path))
            return

        val created = DialogHelper.createDirectory(activity, newParent)
        if (!created) {
            val error = String.format(activity.getString(R.string.could_not_create_album), newParent)
            return
        }

        currentFileName = item.name
        var inputStream: InputStream? = null
        var out: OutputStream? = null
        try {

            // Non-SD destinations never enter the cache, so a null DocumentFile is passed and
            // getFileOutputStream must handle the path itself.
            if (!documentFiles.containsKey(newParent)) {
                if (FileUtils.isPathOnSd(activity, newFileDirItem.path)) {
                    documentFiles.put(newParent, FileUtils.getDocumentFile(activity, newParent))
                }
            }

            // Exceptions from opening or copying are logged and swallowed, and the finally block
            // still updates progress.
            out = DialogHelper.getFileOutputStream(activity, newFileDirItem.path, PathUtils.getMimeType(item.path), documentFiles[newParent])
            var copiedSize = 0L
            inputStream = DialogHelper.getFileInputStream(activity, item.path)

            val buf = ByteArray(8192)
            var len: Int
            while (true) {
                len = inputStream!!.read(buf)
                if (len < 0)
                    break

                out!!.write(buf, 0, len)
                copiedSize += len
            }

            if (item.size == copiedSize) {
                successfulItems.add(item)
                updateDb(item)
            }
        } catch (e: Exception) {
            Crashlytics.logException(e)
            e.printStackTrace()
        } finally {
            updateProgress()
            inputStream?.close()
            out?.close()
        }
    }

    /**
     * createNewFile returns false when the target already exists, so an existing file is left
     * untouched and no progress is reported. Opening the input stream happens outside the try, so
     * a failure there reaches doInBackground's handler, which ends the run with false.
     */
    private fun copyFileLocal(item: FileDirItem, newFileDirItem: FileDirItem) {
        Timber.d("trace %s", "ASYNC_COPY_MOVE copyFileLocal source:${item.path} destination:${newFileDirItem.path}")

        val file = File(newFileDirItem.path)
        val res = file.exists()
        Timber.d("trace %s", "ASYNC_COPY_MOVE copyFileLocal exists:${res}")

        if (file.createNewFile()) {
            val inputStream = FileInputStream(item.path)
            val out = FileOutputStream(file)
            var copiedSize = 0L
            try {
                val buf = ByteArray(8192)
                var len: Int
                while (true) {
                    len = inputStream!!.read(buf)
                    if (len < 0)
                        break

                    out?.write(buf, 0, len)
                    copiedSize += len
                }

                if (item.size == copiedSize) {
                    updateDb(item)
                    successfulItems.add(item)
                }
            } catch (e: Exception) {
                Crashlytics.logException(e)
                e.printStackTrace()
            } finally {
                updateProgress()
                inputStream?.close()
                out?.close()
            }
        }
    }

    /**
     * The file keeps its own name in the target parent and is skipped when that file exists.
     * File.renameTo returns false when the rename fails, and then nothing is recorded or counted.
     */
    private fun renameFile(item: FileDirItem, newFileDirItem: FileDirItem) {
        val newFile = File(newFileDirItem.parentPath, item.name)
        if (!newFile.exists()) {
            if (File(item.path).renameTo(newFile)) {
                successfulItems.add(item)
                updateDb(item)
                updateProgress()
            }
        }
    }

    /**
     * Only params[0] is used: its list holds the items and its string holds the destination
     * folder.
     */
    override fun doInBackground(vararg params: Pair<ArrayList<FileDirItem>, String>): Boolean? {
        if (params.isEmpty()) {
            return false
        }

        val pair = params[0]
        items = pair.first
        sourceParentPath = items.first().parentPath
        destinationPath = pair.second
        fileCount = items.size

        processCount = 0
        items.forEach {
            // A zero size is measured here so that the byte-count check in the copy methods can
            // match.
            if (it.size == 0L) {
                it.size = it.getProperSize(activity, includeHidden)
            }

            val newPath = destinationPath + "/" +  it.name
            val exists = if (newPath.startsWith("otg:/")) {
                (FileUtils.getOtgDocumentFile(activity, newPath)?.exists() ?: false)
            } else {
                File(newPath).exists()
            }
            // Resolutions are keyed by the full destination path. With 3 items, one of which
            // exists and resolves to 1, processCount ends at 2.
            val conflictResolution = getConflictResolution(newPath)
            // 1 = skip
            if (conflictResolution != 1 || !exists) {
                processCount ++
            }
        }


        // Each distinct source folder is scanned once, and refreshDirectory is pointed at the
        // destination with the last media path from that folder.
        val sources = ArrayList<String>()
        items.forEach {
            sources.add(it.parentPath)
        }
        val uniqueSources = sources.distinct()

        val db = activity.galleryDB.mediaDao()
        uniqueSources.forEach { source ->
            val favPaths = ArrayList<Medium>()
            try {
                favPaths.addAll(db!!.getMediaFromPath(source))
            } catch (t: IllegalStateException) {
                Crashlytics.logException(t)
            }

            if (!favPaths.isEmpty()) {
                val scanner = MediaScanner(activity)
                scanner.scan(favPaths, 2)
                activity.refreshDirectory(destinationPath, favPaths.last().path) { }
            }
        }

        items.forEach {
            // Cancellation is checked only between top-level items, and a cancelled run returns
            // false so notifyFinished calls onStart.
            if (cancelled) {
                return false
            }

            try {
                // Sources that vanished are skipped without lowering fileCount.
                if (!FileUtils.doesFilePathExist(activity, it.path)) {
                    return@forEach
                }

                val newPath = destinationPath + "/" +  it.name
                val newFileDirItem = FileDirItem(newPath, PathUtils.getFilenameFromPath(newPath), it.isDirectory)
                if (FileUtils.doesFilePathExist(activity, newPath)) {
                    val resolution = getConflictResolution(newPath)
                    Timber.d("trace %s", "ASYNC_COPY_MOVE file in mFiles resolution:$resolution")
                    // Codes other than 1 and 2 fall through and do nothing, and fileCount is not
                    // lowered.
                    when (resolution) {
                        // skip
                        1 -> {
                            fileCount--
                        }
                        // overwrite
                        2 -> {
                            Timber.d("trace %s", "ASYNC_COPY_MOVE CONFLICT_OVERWRITE")
                            // The existing target is deleted without touching MediaStore, and the
                            // item is written only if that delete succeeds.
                            if (deleteFile(newFileDirItem.path, false)) {
                                Timber.d("trace %s", "ASYNC_COPY_MOVE deleteFile true copy: file:${it.path} newFileDirItem:${newFileDirItem.path}")
                                processItem(it, newFileDirItem)
                            }
                        }

                    }
                } else {
                    processItem(it, newFileDirItem)
                }
            } catch (e: Exception) {
                // Any exception from an item aborts the remaining items and reports failure.
                Crashlytics.logException(e)
                return false
            }
        }

        val prog = progressDialogRef.get()

        // In rename mode, or once the activity is going away, no dialog swap, source-folder
        // cleanup or timestamp fix happens.
        if (!renameMode && !activity.isDestroyed && !activity.isFinishing) {
            if (prog?.dialog != null && prog.dialog!!.isShowing) {
                prog.dialog!!.dismiss()
            }

            val processingDialog = processingDialogRef.get()
            activity.runOnUiThread { processingDialog?.showNow(activity.supportFragmentManager, "RENAME") }

            // After a move, each source folder that has been left empty is deleted together with
            // its directory row.
            if (!copyOnly) {
                uniqueSources.forEach {
                    val file = File(it)
                    val children = file.listFiles()
                    if (children != null && children.isEmpty()) {
                        deleteFile(it)
                        directoryDb.deleteDirectory(it)
                    }
                }
            }

            updatedMedia.forEach {
                updateMediaTimestamps(it)
            }

        }
        // A run that was neither cancelled nor stopped by an exception returns true, and partial
        // results are reported through the counts in notifyFinished.
        return true
    }

    override fun onPostExecute(success: Boolean) {
        notifyFinished(success)
    }

    /**
     * Runs on the UI thread from onPostExecute. It scans the new paths, dismisses whichever
     * dialogs are showing, then chooses exactly one listener callback.
     */
    protected fun notifyFinished(success: Boolean) {
        val listener = listener.get() ?: return

        activity.config.disableBack = false
        activity.config.disableMediaScan = false

        try {
            val paths = updatedMedia.map { it.path }
            AsyncManager.asyncScanPaths(activity, paths)
        } catch (ignored: NullPointerException) {
        }

        val prog = progressDialogRef.get()
        if (prog?.dialog != null) {
            if (prog.dialog!!.isShowing) {
                prog.dialog!!.dismiss()
            }
        }
        val processingDialog = processingDialogRef.get()
        if (processingDialog?.dialog != null) {
            if (processingDialog.dialog!!.isShowing) {
                processingDialog.dialog!!.dismiss()
            }
        }

        if (success) {
            // The arguments are the mode, whether all items succeeded and whether none did. Folder
            // children are added to successfulItems as well, so the count can exceed fileCount,
            // and the check therefore uses >=.
            listener.onResult(copyOnly, successfulItems.size >= fileCount, successfulItems.size == 0, destinationPath)
            return
        }

        // Failure after a cancel calls onStart. Any other failure calls onEnd.
        if (cancelled) {
            listener.onStart()
            return
        }

        listener.onEnd()
    }

    /**
     * The cancel listener receives this task so it can set the cancelled flag through the
     * companion.
     */
    override fun onPreExecute() {
        val prg = progressDialogRef.get()
        prg?.show(activity.supportFragmentManager, "TEST")
        prg?.setCancelListener(RenameDismissListener(this))
        return
    }

    /**
     * Static accessors that let other classes read the counters and set cancelled on a task from
     * outside it.
     */
    companion object {
        @JvmStatic
        fun getProcessCount(task: CopyMoveTask2) = task.processCount

        @JvmStatic
        fun setCancelled(task: CopyMoveTask2, value: Boolean) {task.cancelled = value}

        @JvmStatic
        fun getSuccessfulItems(task: CopyMoveTask2) = task.successfulItems
    }
}
