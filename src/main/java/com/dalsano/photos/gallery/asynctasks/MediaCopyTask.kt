/*
 * Moves a list of media files to each medium's parentPath/name on a background thread, then
 * repoints their database records at the new paths. Each medium runs through conflict resolution,
 * processMedium and transferMedium, then a stream copy, then updateDatabase. updateDatabase
 * deletes the source, moves the medium into processedMedia and rewrites its path. copiedPaths,
 * processedMedia and pendingCount are filled during the loop and read afterwards by finishTask.
 * Preference flags for back navigation and media scanning are set on construction and cleared only
 * in finishTask.
 */
package com.dalsano.photos.gallery.asynctasks

import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import androidx.documentfile.provider.DocumentFile
import com.crashlytics.android.Crashlytics
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.activities.BaseActivity
import com.dalsano.photos.gallery.database.FileActionCallback
import com.dalsano.photos.gallery.database.MediaDao
import com.dalsano.photos.gallery.database.VaultMediumDao
import com.dalsano.photos.gallery.dialogs.ProcessingDialogFragment
import com.dalsano.photos.gallery.dialogs.ProgressDialogFragment
import com.dalsano.photos.gallery.extensions.AppConfig
import com.dalsano.photos.gallery.extensions.DialogHelper
import com.dalsano.photos.gallery.extensions.FileUtils
import com.dalsano.photos.gallery.extensions.FileUtils2
import com.dalsano.photos.gallery.extensions.PathUtils
import com.dalsano.photos.gallery.extensions.SnackbarEmptyCallback
import com.dalsano.photos.gallery.extensions.showSnackbar
import com.dalsano.photos.gallery.models.FileDirItem
import com.dalsano.photos.gallery.models.Medium
import timber.log.Timber
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.lang.ref.WeakReference

class MediaCopyTask(private val activity: BaseActivity,private val conflictResolutions:LinkedHashMap<String,Int>, listener: FileActionCallback) : AsyncTask<ArrayList<Medium>, Void, Boolean>() {

    /**
     * Runs at construction, so back navigation and media scanning are disabled before execute() is
     * even called.
     */
    init {
        AppConfig.getPreferences(activity).disableMediaScan = true
        AppConfig.getPreferences(activity).disableBack = true
    }

    private var listenerRef: WeakReference<FileActionCallback>? = null
    private var progressDialog: WeakReference<ProgressDialogFragment>? = null
    private var processingDialog: WeakReference<ProcessingDialogFragment>? = null
    private val mediaDb: MediaDao = AppConfig.getAppDatabase(activity).getMediaDao()
    private val mediaScanner: VaultMediumDao = AppConfig.getAppDatabase(activity).getVaultMediumDao()
    private var documentFiles = LinkedHashMap<String, DocumentFile?>()
    private var media = ArrayList<Medium>()
    /**
     * Starts at the list size and drops by one per skipped conflict; finishTask compares
     * copiedPaths against it.
     */
    private var pendingCount = 0
    private var totalCount = 0
    private var cancelled = false
    /**
     * Holds source paths of copies whose byte count matched; updateDatabase removes an entry when
     * the destination turns out to be missing.
     */
    private var copiedPaths = ArrayList<String>()
    /**
     * Media whose source was deleted; by the time this list is read their path fields hold
     * destination paths.
     */
    private var processedMedia = ArrayList<Medium>()

    // Held strongly for the task's life so the dialogs are not collected before they are shown.
    private val heldProgressDialog = ProgressDialogFragment.newInstance(R.string.restoring)
    private val heldProcessingDialog = ProcessingDialogFragment.newInstance(R.string.processing)

    init {
        progressDialog = WeakReference(heldProgressDialog)
        processingDialog = WeakReference(heldProcessingDialog)
        listenerRef = WeakReference(listener)
    }

    /**
     * Static accessors let code outside the class read the totals, read the copied paths and raise
     * the cancel flag that doInBackground checks before each medium.
     */
    companion object {
        @JvmStatic
        fun getTotalCount(task: MediaCopyTask) = task.totalCount
        @JvmStatic
        fun setCancelled(task: MediaCopyTask, value: Boolean) {
            task.cancelled = value
        }
        @JvmStatic
        fun getCopiedPaths(task: MediaCopyTask) = task.copiedPaths
    }

    /**
     * Posts a ProgressUpdater for this task and dialog to the UI thread, but only while the
     * progress dialog is showing. It runs after every copy attempt.
     */
    private fun dismissProgressDialog() {
        progressDialog?.get()?.apply {
            if (dialog != null && dialog!!.isShowing) {
                this@MediaCopyTask.activity.runOnUiThread(ProgressUpdater(this@MediaCopyTask, this))
            }
        }
    }

    private fun processMedium(medium: Medium) {
        val sourceFile = File(Uri.parse(medium.path).path!!)
        val destination = medium.parentPath + File.separator + medium.name
        // If the destination folder can't be created, the medium is left alone and isn't counted
        // as copied.
        val canCopy = DialogHelper.createDirectoryIfNeeded(activity, medium.parentPath)
        if (canCopy) {
            transferMedium(medium,destination)
        }
    }

    private fun transferMedium(medium: Medium, destination: String) {
        // Paths beginning with otg:/ or on an SD card use the stream copy, which can write through
        // a DocumentFile. Other paths use plain java.io streams.
        if (medium.path.startsWith("otg:/") || destination.startsWith("otg:/") || FileUtils.isSdCardPath(activity,medium.path) || FileUtils.isSdCardPath(activity,destination)) {
            copyMediumStreams(medium, destination)
        } else {
            copyFile(medium, destination)
        }
    }

    private fun deleteFile(path: String): Boolean {
        val file = File(path)
        // An otg:/ path, or a file that doesn't exist with zero length, counts as deleted without
        // any call. Otherwise File.delete is tried first, then the SD-card helper, then
        // DocumentsContract.
        var deleted = path.startsWith("otg:/") || (!file.exists() && file.length() == 0L) || file.delete()
        if (!deleted) {
            deleted = FileUtils.deleteFileOnSdCard(activity, file.path, false)
            if (!deleted) {
                val documentFile = FileUtils.getDocumentFile(activity,file.path)
                if (documentFile != null) {
                    try {
                        deleted = DocumentsContract.deleteDocument(activity.contentResolver, documentFile.uri)
                    } catch (ignored: Exception) {
                    }
                }
            }
        }
        return deleted
    }

    /**
     * If the map holds only the empty-string key, its value applies to every path. Otherwise the
     * destination's own entry is used. With no entry, 1 (skip) is returned.
     */
    private fun getConflictResolution(path:String):Int {
        return if (conflictResolutions.size == 1 && conflictResolutions.containsKey("")) {
            conflictResolutions[""]!!
        } else if (conflictResolutions.containsKey(path)) {
            conflictResolutions[path]!!
        } else {
            // skip
            1
        }
    }

    /**
     * Called on media from processedMedia, whose path is already the destination. It writes
     * medium.taken as the file's last-modified time, asks the scanner to scan the file, then sets
     * DATE_TAKEN on the MediaStore row whose _data equals the path.
     */
    private fun updateMediaStore(medium:Medium) {
        val path = medium.path
        val type = medium.taken
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DATE_TAKEN, type)
        }
        FileUtils2.setLastModified(File(path), type)
        val uri = getMediaUri(path)
        val selection = "_data = ?"
        val selectionArgs = arrayOf(path)
        activity.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(path))))
        activity.contentResolver.update(uri, values, selection, selectionArgs)
    }

    private fun copyMediumStreams(medium: Medium,destinationPath:String) {
        val parentDir = PathUtils.getParentPath(destinationPath)
        if (!DialogHelper.createDirectoryIfNeeded(activity,parentDir)) {
            val error = String.format(activity.getString(R.string.could_not_create_album),parentDir)
            return
        }
        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null
        try {
            // Looks up the DocumentFile for a folder once and caches it by folder path, and only
            // when the destination is writable on the SD card. Otherwise the map has no entry and
            // null is passed on.
            if (!documentFiles.containsKey(parentDir) && FileUtils.isWritableOnSdCard(activity, destinationPath)) {
                documentFiles[parentDir] = FileUtils.getDocumentFile(activity,parentDir)
            }
            val directionFile = documentFiles[parentDir]
            outputStream = DialogHelper.getOutputStream(activity, destinationPath, PathUtils.getMimeType(medium.path), directionFile)
            inputStream = DialogHelper.getInputStream(activity,medium.path)
            var copiedSize = 0L

            val buffer = ByteArray(8 * 1024)
            var read = inputStream!!.read(buffer)
            while (read >= 0) {
                outputStream!!.write(buffer, 0, read)
                copiedSize += read
                read = inputStream.read(buffer)
            }

            // The copy counts only if the bytes read equal medium.size. For example, a 10,000-byte
            // file reads as 8192 + 1808 = 10,000 and passes. A mismatch leaves the source in place
            // and the destination written.
            if (medium.size == copiedSize) {
                val finishedStream = outputStream
                // Nulling the field before close keeps the finally block from closing this stream
                // a second time.
                outputStream = null
                finishedStream!!.close()
                copiedPaths.add(medium.path)
                updateDatabase(medium, destinationPath)
            }
        } catch (e: Exception) {
            Crashlytics.logException(e)
            e.printStackTrace()
        } finally {
            dismissProgressDialog()
            inputStream?.close()
            outputStream?.close()
        }
    }

    /**
     * Picks the images or video table by file type, and the generic external files table for
     * anything else.
     */
    private fun getMediaUri(path:String):Uri {
        return when {
            PathUtils.isImageFile(path) -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            PathUtils.isVideoFile(path) -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            else -> MediaStore.Files.getContentUri("external")
        }
    }

    private fun copyFile(medium: Medium, destinationPath: String) {
        val source = medium.path
        val out = File(destinationPath)
        // createNewFile returns false when the destination already exists, and in that case
        // nothing is copied.
        if (out.createNewFile()) {
            val inputStream = FileInputStream(medium.path)
            val outputStream = FileOutputStream(out)
            var copiedSize = 0L
            try {
                val buffer = ByteArray(8 * 1024)
                var read = inputStream.read(buffer)
                while (read >= 0) {
                    outputStream.write(buffer, 0, read)
                    copiedSize += read
                    read = inputStream.read(buffer)
                }

                if (medium.size == copiedSize) {
                    copiedPaths.add(source)
                    updateDatabase(medium, destinationPath)
                }
            } catch (e: Exception) {
                Crashlytics.logException(e)
                e.printStackTrace()
                // Shows the exception text in a snackbar on the first child of the content view,
                // on the UI thread.
                val layout = (activity.findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)
                activity.runOnUiThread { layout!!.showSnackbar(e.toString(), 0, SnackbarEmptyCallback.INSTANCE::accept) }
            } finally {
                dismissProgressDialog()
                inputStream.close()
                outputStream.close()
            }
        }
    }

    private fun updateDatabase(medium: Medium, destinationPath: String) {
        // If the destination can't be found, the medium is dropped from both result lists and its
        // source is kept.
        if (!FileUtils.pathExists(activity, destinationPath)) {
            Timber.d("devtag %s", "ASYNC_REMOVE_VAULT: updateDb fail destinationPath:" + destinationPath + " does not exist")
            copiedPaths.remove(medium.path)
            processedMedia.remove(medium)
        } else {
            // The source is removed only after the destination is confirmed. The same Medium
            // object then points at the destination, so processedMedia later reads new paths.
            // The vault record is dropped once the destination is confirmed.
            mediaScanner.deleteByPath(medium.path)
            deleteFile(medium.path)
            processedMedia.add(medium)
            medium.path = destinationPath
            medium.parentPath = PathUtils.getParentPath(destinationPath)
            // updateMedium returns affected rows; with none (a vault medium has no media row) the row is added.
            if (mediaDb.updateMedium(medium) <= 0L) {
                Timber.d("devtag %s", "ASYNC_REMOVE_VAULT: updateDb fail Medium:${medium.path} destinationPath:${destinationPath}")
                mediaDb.insert(medium)
            }
        }

        dismissProgressDialog()
    }

    /**
     * For every medium it resolves any conflict at the destination, then copies. A raised cancel
     * flag returns false before the next medium, and any exception stops the loop with false.
     * Afterwards it swaps the progress dialog for the processing dialog, clears deleted-folder
     * marks and updates MediaStore for the moved media.
     */
    override fun doInBackground(vararg params: ArrayList<Medium>?): Boolean {
        if (params.isEmpty()) {
            return false
        }

        media = params[0]!!
        pendingCount = media.size
        totalCount = media.size
        for (medium in media) {
            if (cancelled)
                return false

            try {
                val destinationPath = medium.parentPath + "/" + medium.name
                val fileDirItem = FileDirItem(destinationPath, PathUtils.getFilenameFromPath(destinationPath))
                if (FileUtils.pathExists(activity, destinationPath)) {
                    val conflictResolution = getConflictResolution(destinationPath)
                    // Resolution values other than 1 and 2 do nothing: the medium isn't copied and
                    // pendingCount isn't lowered.
                    when (conflictResolution) {
                        // skip
                        1 -> {
                            pendingCount--
                        }
                        // overwrite
                        2 -> {
                            // If the existing file can't be deleted, the medium is skipped without
                            // lowering pendingCount, so completion will report false.
                            if (deleteFile(fileDirItem.path)) {
                                processMedium(medium)
                            }
                        }
                    }
                } else {
                    processMedium(medium)
                }
            } catch (e: Exception) {
                Crashlytics.logException(e)
                return false
            }
        }
        progressDialog?.get()?.apply {
            if (dialog != null && dialog!!.isShowing) {
                dismiss()
            }
        }
        activity.runOnUiThread { processingDialog?.get()?.showNow(activity.supportFragmentManager, "RENAME") }
        // groupBy followed by taking the keys yields each destination folder once. Any of them
        // previously marked as deleted is unmarked.
        val paths = media.map { it.parentPath }
            .groupBy { it }
            .map { it.key }

        val deletedFolders = AppConfig.getPreferences(activity).getDeletedFolders()
        for (item in paths) {
            if (deletedFolders.contains(item))
                AppConfig.getPreferences(activity).removeDeletedFolder(item)
        }
        for (medium in processedMedia) {
            updateMediaStore(medium)
        }

        return true
    }

    /**
     * Returns at once if the listener has been garbage-collected. Otherwise it re-enables back
     * navigation and scanning, scans the destination paths and dismisses both dialogs. It then
     * reports completion, cancellation or failure.
     */
    protected fun finishTask(result: Boolean) {
        val listener = listenerRef?.get() ?: return
        AppConfig.getPreferences(activity).disableBack = false
        AppConfig.getPreferences(activity).disableMediaScan = false
        val paths = ArrayList<String>(processedMedia.map { it.path })
        AsyncManager.asyncScanPaths(activity, paths)

        progressDialog?.get()?.apply {
            if (dialog != null && dialog!!.isShowing) {
                dismiss()
            }
        }
        processingDialog?.get()?.apply {
            if (dialog != null && dialog!!.isShowing) {
                dismiss()
            }
        }
        if (result) {
            // The first argument is true when every non-skipped medium was copied. For example,
            // with 5 media and 2 skipped, pendingCount is 3, and 3 copies give true while 2 give
            // false.
            listener.onComplete(copiedPaths.size >= pendingCount, copiedPaths)
        } else {
            if (cancelled) {
                listener.onFinish()
            } else {
                listener.onStart()
            }
        }
    }

    override fun onPostExecute(result: Boolean) {
        finishTask(result)
    }

    /**
     * Shows the progress dialog before the background work starts and attaches a
     * ProgressDismissListener built around this task.
     */
    override fun onPreExecute() {
        progressDialog?.get()?.apply {
            show(this@MediaCopyTask.activity.supportFragmentManager, "TEST")
            setCancelListener(ProgressDismissListener(this@MediaCopyTask))
        }
    }
}
