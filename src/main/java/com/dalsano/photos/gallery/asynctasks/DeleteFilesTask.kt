/*
 * Deletes a list of gallery files on an AsyncTask thread, shows a progress dialog, removes the
 * matching media rows and reports the outcome to a DirectoryListCallback. Building the task sets
 * the config's disableMediaScan and disableBack flags, and onPostExecute clears them. onPreExecute
 * shows the dialog and attaches a cancel listener. doInBackground takes the first list and deletes
 * its items one by one through deleteFiles, while deleteFile tries several ways to remove each
 * file. The listener and dialog are held through weak references.
 */
package com.dalsano.photos.gallery.asynctasks

import android.annotation.SuppressLint
import android.os.AsyncTask
import android.provider.DocumentsContract
import com.crashlytics.android.Crashlytics
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.activities.BaseActivity
import com.dalsano.photos.gallery.database.DirectoryListCallback
import com.dalsano.photos.gallery.dialogs.ProgressDialogFragment
import com.dalsano.photos.gallery.extensions.FileUtils
import com.dalsano.photos.gallery.extensions.config
import com.dalsano.photos.gallery.extensions.database
import com.dalsano.photos.gallery.extensions.isMediaFile
import com.dalsano.photos.gallery.models.FileDirItem
import java.io.File
import java.lang.ref.WeakReference

class DeleteFilesTask(private val activity: BaseActivity, private val allowDeleteFolder: Boolean,
                      listener: DirectoryListCallback) : AsyncTask<ArrayList<FileDirItem>, Void, Boolean>() {
    var fileCountToDelete = 0
    /**
     * Volatile because the background loop reads it while it may be set from another thread.
     */
    @Volatile
    var cancelled = false
    var processedCount = 0
    var deletedFiles = ArrayList<FileDirItem>()

    private var filesToDelete = ArrayList<FileDirItem>()

    private val progressDialogFragment = ProgressDialogFragment.newInstance(R.string.deleting)

    private var progressDialogRef: WeakReference<ProgressDialogFragment>? = WeakReference(progressDialogFragment)

    private val mediaDao = activity.database.mediaDao()

    /**
     * A weak reference, so the running task does not keep the listener alive.
     */
    private var listenerRef = WeakReference(listener)

    init {
        activity.config.disableMediaScan = true
        activity.config.disableBack = true
    }

    /**
     * Stops at the first cancellation or exception and returns false. Items deleted before that
     * stay deleted. For example, an exception on the third of five files leaves two in
     * deletedFiles.
     */
    private fun deleteFiles(): Boolean {
        i("ASYNC_DELETE_FILE deleteFiles")
        filesToDelete.forEach {
            if (cancelled) {
                return false
            } else {
                try {
                    deleteFile(it)
                }
                catch (e : Exception) {
                    Crashlytics.logException(e)
                    return false
                }
            }
        }
        return true
    }

    private fun deleteFile(fileDirItem: FileDirItem) {
        val path = fileDirItem.path
        val file = File(path)
        // "otg:/" paths always skip the plain File delete. A path that no longer exists and
        // reports zero length counts as already deleted.
        var fileDeleted =
            !path.startsWith("otg:/") && ((!file.exists() && file.length() == 0L) || file.delete())

        if (fileDeleted)
        {
            deletedFiles.add(fileDirItem)
            mediaDao.deleteByPath(path)
            updateProgress()
        } else {
            // Second attempt. FileUtils decides, using allowDeleteFolder, whether a folder may be
            // removed.
            fileDeleted = FileUtils.deleteFile(activity, file.path, allowDeleteFolder)
            if (fileDeleted) {
                deletedFiles.add(fileDirItem)
                mediaDao.deleteByPath(path)
                updateProgress()
            } else {
                // Last resort: delete through the document provider
                var document = FileUtils.getDocumentFile(activity, file.path)
                // Only the first two attempts set fileDeleted. A delete through DocumentsContract
                // therefore skips the MediaStore update and folder cleanup below.
                if (document != null) {
                    var resolver = activity.contentResolver
                    try {
                        if (DocumentsContract.deleteDocument(resolver, document.uri)) {
                            deletedFiles.add(fileDirItem)
                            mediaDao.deleteByPath(path)
                            updateProgress()
                        }
                    } catch (ignored: Exception) {
                    }
                }
            }
        }

        // Runs only after the first or second attempt succeeded.
        if (fileDeleted) {
            FileUtils.updateMediaStore(activity, path)
            // A deleted folder takes its media's rows along.
            mediaDao.deleteMedia(mediaDao.getMediaFromPath(path))
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateProgress() {
        progressDialogRef?.get()?.run {
            // Progress is posted to the UI thread only while the dialog is on screen. A dismissed
            // or collected dialog makes this a no-op.
            if (dialog != null && dialog!!.isShowing)
            {
                this@DeleteFilesTask.activity.runOnUiThread(DeleteProgressUpdater(this@DeleteFilesTask,this))
            }
        }
    }

    override fun doInBackground(vararg params: ArrayList<FileDirItem>): Boolean {
        i("ASYNC_DELETE_FILE doInBackground")
        // With no argument list, nothing is deleted and onPostExecute reports a failure.
        if (params.isEmpty()) {
            return false
        }

        // Only the first list is used. Any further lists passed to execute are ignored.
        filesToDelete = params[0]
        fileCountToDelete = filesToDelete.size
        processedCount = 0

        val allFiles = ArrayList<FileDirItem>()
        filesToDelete.forEach {
            if (it.path.isMediaFile()) {
                allFiles.add(it)
            }
        }

        filesToDelete.forEach {
            processedCount++
        }

        return deleteFiles()
    }

    override fun onPreExecute() {
        val progressDialog = progressDialogRef?.get()
        if (progressDialog != null)
        {
            progressDialog.show(activity.supportFragmentManager, "TEST")
        }

        progressDialog?.setCancelListener(DeleteDismissListener(this))
    }

    override fun onPostExecute(success: Boolean) {
        // The flags are cleared before anything else, so they are reset even when the listener is
        // gone.
        activity.config.disableMediaScan = false
        activity.config.disableBack = false
        val progressDialog = progressDialogRef?.get()
        if (progressDialog?.dialog != null)
        {
            if (progressDialog.dialog!!.isShowing) {
                progressDialog?.dialog?.dismiss()
            }
        }
        val listener = listenerRef?.get()
        if (listener != null) {
            i("ASYNC_DELETE_FILE return mDeletedFiles:${deletedFiles.size} mFileCountToDelete:$fileCountToDelete success:$success")
            // True success means the loop finished without cancellation or an exception. A file
            // that survived every attempt still lets this branch run but makes the first argument
            // false: for example, 3 of 4 deleted gives false with those 3 items.
            if (success) {
                listener.onItemsUpdated(
                    deletedFiles.size >= fileCountToDelete,
                    deletedFiles
                )
            } else if (cancelled) {
                // A cancelled run hands back only the files removed so far.
                listener.onItemsLoaded(deletedFiles)
            } else {
                listener.onStart()
            }
        }
    }
}
