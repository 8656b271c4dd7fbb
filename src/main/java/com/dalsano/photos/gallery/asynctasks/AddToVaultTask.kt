/*
 * Moves a batch of media into the app's private files directory on a background thread, shows a
 * progress dialog and then a processing dialog, and reports the outcome to a weakly held callback.
 * doInBackground walks the items in order and settles name clashes per path. Each copy whose byte
 * count matches is inserted as a vault row, after which the original media row and source file are
 * deleted. When the loop ends, the directory rows of the source folders and the MediaStore dates
 * of the moved files are refreshed. onPostExecute passes the result to finishAdding, which
 * restores the config flags set in init, closes both dialogs and picks the callback method.
 */
package com.dalsano.photos.gallery.asynctasks

import android.content.ContentValues
import android.os.AsyncTask
import android.provider.DocumentsContract
import android.provider.MediaStore.Files
import android.provider.MediaStore.Images
import android.provider.MediaStore.Video
import android.view.View
import android.view.ViewGroup
import com.crashlytics.android.Crashlytics
import com.google.android.material.snackbar.Snackbar
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.activities.BaseActivity
import com.dalsano.photos.gallery.database.MediaActionCallback
import com.dalsano.photos.gallery.dialogs.ProcessingDialogFragment
import com.dalsano.photos.gallery.dialogs.ProgressDialogFragment
import com.dalsano.photos.gallery.extensions.deleteFile
import com.dalsano.photos.gallery.extensions.deleteMediaStoreEntry
import com.dalsano.photos.gallery.extensions.filename
import com.dalsano.photos.gallery.extensions.getDirMediaTypes
import com.dalsano.photos.gallery.extensions.getDocumentFile
import com.dalsano.photos.gallery.extensions.getDoesFilePathExist
import com.dalsano.photos.gallery.extensions.isImageFast
import com.dalsano.photos.gallery.extensions.isVideoFast
import com.dalsano.photos.gallery.extensions.mConfig
import com.dalsano.photos.gallery.extensions.mDb
import com.dalsano.photos.gallery.extensions.showSnackbar
import com.dalsano.photos.gallery.extensions.updateLastModified
import com.dalsano.photos.gallery.helpers.CONFLICT_SKIP
import com.dalsano.photos.gallery.models.FileDirItem
import com.dalsano.photos.gallery.models.Medium
import com.dalsano.photos.gallery.models.VaultMedium
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import timber.log.Timber

internal class AddToVaultTask constructor(
        private val activity: BaseActivity,
        private val conflictResolutions: LinkedHashMap<String, Int>,
        listener: MediaActionCallback
) : AsyncTask<ArrayList<Medium>, Void, Boolean>() {

    /**
     * Counts the items not skipped by a conflict, and finishAdding compares it with addedPaths:
     * for example, 5 items with 1 skipped gives 4, and 4 added paths report full success.
     */
    private var pendingFiles = 0
    /**
     * Set by the dialog's cancel listener on the UI thread and read by the background loop, hence
     * volatile. The loop checks it only before each item, so a copy already under way still
     * completes.
     */
    @Volatile
    private var aborted = false
    /**
     * Fixed at the batch size and used as the denominator of the progress percentage.
     */
    private var totalFiles = 0
    /**
     * Holds the source paths of media whose copy and vault insert both succeeded, and
     * updateDatabase removes an entry again when its insert fails.
     */
    private val addedPaths = ArrayList<String>()
    private val addedMedia = ArrayList<Medium>()
    private var mediaToAdd: ArrayList<Medium> = ArrayList()
    // Held strongly for the task's life so the dialogs are not collected before they are shown.
    private val heldAddingDialog = ProgressDialogFragment.newInstance(R.string.adding_to_vault)
    private val heldProcessingDialog = ProcessingDialogFragment.newInstance(R.string.processing)
    private val addingDialog: WeakReference<ProgressDialogFragment?> =
            WeakReference(heldAddingDialog)
    private val processingDialog: WeakReference<ProcessingDialogFragment?> =
            WeakReference(heldProcessingDialog)

    private val mediaDao = activity.mDb.getMediaDao()
    private val vaultMediaDao = activity.mDb.getVaultMediumDao()
    private val directoryDao = activity.mDb.getDirectoryDao()

    private val listener: WeakReference<MediaActionCallback> = WeakReference(listener)
    // Held strongly too for the task's life: the album grid's adapter keeps its callback nowhere else.
    private val heldListener = listener

    /**
     * These flags stay set for the whole run, and finishAdding clears them when the listener is
     * still reachable.
     */
    init {
        activity.mConfig.disableMediaScan = true
        activity.mConfig.disableBack = true
    }

    /**
     * Runs on the UI thread and shows the share of added paths (3 of 4 gives 75). It closes the
     * dialog once every item has been added, so skipped or failed items keep it below 100.
     */
    private class CopyProgressUpdater(private val task: AddToVaultTask, private val progressDialog: ProgressDialogFragment?) : Runnable {
        override fun run() {
            progressDialog?.updateProgress((100.0 * task.addedPaths.size.toDouble() / task.totalFiles.toDouble()).toInt())
            if (task.addedPaths.size == task.totalFiles) {
                progressDialog?.dialog?.dismiss()
                progressDialog?.backPressed()
            }
        }
    }

    /**
     * Posted after each copy and again after each database update, but only while the adding
     * dialog is on screen.
     */
    private fun dismissAddingDialog() {
        val progressDialog = addingDialog.get()
        if (progressDialog != null && progressDialog.dialog != null && progressDialog.dialog!!.isShowing) {
            activity.runOnUiThread(CopyProgressUpdater(this, progressDialog))
        }
    }

    /**
     * Copy media file to Vault dir
     */
    private fun copyToFilesDir(medium: Medium) {
        val ogPath = medium.path
        val newPath = activity.filesDir.path + File.separator + medium.name
        copyFile(medium, newPath)
    }

    /**
     * Copies only when the source exists and the destination can be created new, which fails if
     * the destination already exists. The medium is repointed to the destination and recorded only
     * when the copied byte count equals its stored size.
     */
    private fun copyFile(medium: Medium, destinationPath: String) {
        val ogPath = medium.path
        val newFile = File(destinationPath)
        if (File(medium.path).exists() && newFile.createNewFile()) {
            val inputStream = FileInputStream(medium.path)
            val out = FileOutputStream(newFile)
            var copiedSize = 0L
            try {
                val buf = ByteArray(8192)
                while (true) {
                    val len = inputStream.read(buf)
                    if (len < 0) {
                        break
                    }
                    out.write(buf, 0, len)
                    copiedSize += len.toLong()
                }
                if (medium.size == copiedSize) {
                    medium.path = destinationPath
                    addedPaths.add(ogPath)
                    addedMedia.add(medium)
                    updateDatabase(medium, ogPath)
                }
            } catch (e: Exception) {
                Crashlytics.logException(e)
                e.printStackTrace()
                val snackbarView = (activity.findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)!!
                activity.runOnUiThread { snackbarView.showSnackbar(e.toString(), Snackbar.LENGTH_LONG) }
            } finally {
                dismissAddingDialog()
                inputStream.close()
                out.close()
            }
        }
    }

    /**
     * Tries deletion in steps and stops at the first success: a plain File.delete (not tried for
     * otg:/ paths, and a missing empty file counts as already gone), then the activity's
     * deleteFile helper, then DocumentsContract on the document file. Only a success removes the
     * MediaStore entry.
     */
    private fun deleteSourceFile(path: String): Boolean {
        val fileToDelete = File(path)
        var deleted = !path.startsWith("otg:/") && ((!fileToDelete.exists() && fileToDelete.length() == 0L) || fileToDelete.delete())
        if (!deleted) {
            deleted = activity.deleteFile(fileToDelete.path, false)
            if (!deleted) {
                val document = activity.getDocumentFile(fileToDelete.path)
                document?.apply {
                    deleted = try {
                        DocumentsContract.deleteDocument(activity.contentResolver, uri)
                    } catch (e: Exception) {
                        false
                    }
                }
            }
        }
        if (deleted) {
            activity.deleteMediaStoreEntry(path)
        }
        return deleted
    }

    /**
     * When the map's only entry is keyed by the empty string, its resolution applies to every
     * path. Otherwise the path's own entry is used, and an unlisted path falls back to
     * CONFLICT_SKIP.
     */
    private fun getConflictResolution(path: String) = if (conflictResolutions.size == 1 && conflictResolutions.containsKey("")) {
        conflictResolutions[""]!!
    } else if (conflictResolutions.containsKey(path)) {
        conflictResolutions[path]!!
    } else {
        CONFLICT_SKIP
    }

    private fun toVaultMedium(medium: Medium): VaultMedium {
        return VaultMedium(medium.name, medium.path, medium.parentPath, medium.modified,
                medium.taken, medium.size, medium.type, false, medium.deletedTS)
    }

    private fun updateDatabase(medium: Medium, ogPath: String) {
        val vaultMedium = toVaultMedium(medium)
        // A positive row id counts as a successful insert, after which the original media row and
        // source file are removed. Otherwise the medium is dropped from both result lists.
        val vaultId = vaultMediaDao.insert(vaultMedium)
        if (vaultId > 0) {
            mediaDao.deleteByPath(ogPath)
            deleteSourceFile(ogPath)
        } else {
            Timber.d("bigdx %s", "ASYNC_ADD_TO_VAULT: updateDb fail Medium:${medium.path} ogPath:$ogPath")
            addedPaths.remove(ogPath)
            addedMedia.remove(medium)
        }
        dismissAddingDialog()
    }

    /**
     * Picks the MediaStore collection from the file extension and falls back to the generic
     * external files URI.
     */
    private fun getContentUri(path: String) = when {
        path.isImageFast() -> Images.Media.EXTERNAL_CONTENT_URI
        path.isVideoFast() -> Video.Media.EXTERNAL_CONTENT_URI
        else -> Files.getContentUri("external")
    }

    /**
     * Sets the file's last-modified time to the taken timestamp and writes that timestamp as
     * DATE_TAKEN on the MediaStore row whose DATA column equals the medium's current path.
     */
    private fun updateMediaStore(medium: Medium) {
        val path = medium.path
        val taken = medium.taken
        val contentValues = ContentValues().apply {
            put(Images.Media.DATE_TAKEN, taken)
        }

        File(path).updateLastModified(taken)
        activity.contentResolver.update(getContentUri(path), contentValues, "${Images.Media.DATA} = ?", arrayOf(path))
    }

    override fun doInBackground(vararg params: ArrayList<Medium>): Boolean {
        if (params.isEmpty()) {
            return false
        }
        mediaToAdd = params[0]
        pendingFiles = mediaToAdd.size
        totalFiles = mediaToAdd.size
        for (medium in mediaToAdd) {
            if (aborted) {
                return false
            }

            try {
                // The vault keeps only the file name, so two media with the same name from
                // different folders map to the same destination and go through conflict
                // resolution.
                val destinationPath = "${activity.filesDir}/${medium.name}"
                val file = FileDirItem(destinationPath, destinationPath.filename)
                if (activity.getDoesFilePathExist(destinationPath)) {
                    when (getConflictResolution(destinationPath)) {
                        CONFLICT_SKIP -> pendingFiles--
                        // replace the existing file in the vault
                        2 -> if (deleteSourceFile(file.path)) {
                            copyToFilesDir(medium)
                        }
                    }
                } else {
                    copyToFilesDir(medium)
                }
            } catch (e: Exception) {
                Crashlytics.logException(e)
                return false
            }
        }
        val progressDialog = addingDialog.get()
        if (progressDialog?.dialog != null && progressDialog.dialog!!.isShowing)
            progressDialog.dialog!!.dismiss()

        activity.runOnUiThread { processingDialog.get()?.showNow(activity.supportFragmentManager, "RENAME") }
        // Refreshes the directory row of each distinct source folder. A folder that lists no files
        // is deleted from the table, and any other folder gets its media types recomputed from the
        // media rows still stored for it. A folder that cannot be listed takes the second branch.
        val directories = mediaToAdd.map { it.parentPath }.distinctBy { it }
        directories.forEach {
            if (File(it).listFiles()?.size == 0) {
                directoryDao.deleteByPath(it)
            } else {
                val mediaCursor = mediaDao.getMediaByDirectory(it) as ArrayList<Medium>
                val types = mediaCursor.getDirMediaTypes()
                directoryDao.updateMediaTypes(types, it)
            }
        }
        // Runs after all copies have finished, against each medium's new vault path.
        addedMedia.forEach { medium ->
            updateMediaStore(medium)
        }

        return true
    }

    override fun onPreExecute() {
        val progressDialog = addingDialog.get()
        progressDialog?.show(activity.supportFragmentManager, "TEST")
        progressDialog?.setCancelListener { aborted = true }
    }

    override fun onCancelled() {
        super.onCancelled()
    }

    override fun onPostExecute(result: Boolean) {
        finishAdding(result)
    }

    protected fun finishAdding(result: Boolean) {
        val callback = listener.get() ?: return
        activity.mConfig.disableBack = false
        activity.mConfig.disableMediaScan = false
        val progressDialog = addingDialog.get()
        if (progressDialog?.dialog != null && progressDialog.dialog!!.isShowing)
            progressDialog.dialog!!.dismiss()
        val processing = processingDialog.get()
        if (processing?.dialog != null && processing.dialog!!.isShowing)
            processing.dialog!!.dismiss()
        // On success, the first argument is true when at least as many paths were added as items
        // were pending. On a false result, an aborted run calls onFinish and any other failure
        // calls onStart.
        if (result) {
            callback.onComplete(addedPaths.size >= pendingFiles, addedPaths)
        } else {
            if (aborted) {
                callback.onFinish()
            } else {
                callback.onStart()
            }

        }
    }
}
