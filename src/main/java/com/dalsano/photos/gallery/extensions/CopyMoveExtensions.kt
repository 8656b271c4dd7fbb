package com.dalsano.photos.gallery.extensions

import android.os.AsyncTask
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.activities.BaseActivity
import com.dalsano.photos.gallery.asynctasks.CopyMoveTask2
import com.dalsano.photos.gallery.database.ConfigCallback
import com.dalsano.photos.gallery.dialogs.DirectoryListFragment
import com.dalsano.photos.gallery.models.FileDirItem

/** Copies (or moves) files from source into destination off the main thread; callback gets destination when some succeeded. */
fun BaseActivity.copyMoveFilesTo(files: ArrayList<FileDirItem>, source: String, destination: String, isCopy: Boolean, copyHidden: Boolean, callback: (String) -> Unit) {
    handleSAFDialog(destination) {
        CopyMoveTask2(this, isCopy, false, LinkedHashMap(), object : ConfigCallback {
            override fun onStart() {}
            override fun onResult(isCopy: Boolean, allSucceeded: Boolean, noneSucceeded: Boolean, destinationPath: String) {
                toast(if (noneSucceeded) R.string.copy_move_failed else if (allSucceeded) (if (isCopy) R.string.copying_success else R.string.moving_success) else R.string.copying_success_partial)
                if (!noneSucceeded) callback(destinationPath)
            }
            override fun onEnd() {}
        }, copyHidden, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Pair(files, destination))
    }
}

/** The rename copy of a folder's files: always a copy. */
fun BaseActivity.copyMoveFilesTo(files: ArrayList<FileDirItem>, source: String, destination: String, copyHidden: Boolean, callback: (String) -> Unit) =
        copyMoveFilesTo(files, source, destination, true, copyHidden, callback)

/** Lets the user pick the destination folder, then copies or moves files there. */
fun BaseActivity.tryCopyMoveFilesTo(files: ArrayList<FileDirItem>, isCopy: Boolean, callback: (String) -> Unit) {
    val source = files.firstOrNull()?.parentPath ?: return
    DirectoryListFragment(this, source, true) { copyMoveFilesTo(files, source, it, isCopy, config.showHidden, callback) }
}

fun BaseActivity.copyMoveFilesTo(files: ArrayList<FileDirItem>, isCopy: Boolean, copyHidden: Boolean, callback: (String) -> Unit) {
    val source = files.firstOrNull()?.parentPath ?: return
    DirectoryListFragment(this, source, true) { copyMoveFilesTo(files, source, it, isCopy, copyHidden, callback) }
}

fun BaseActivity.copyMoveFilesTo(files: ArrayList<FileDirItem>, isCopy: Boolean, copyHidden: Boolean, showOtherFolders: Boolean, callback: (String) -> Unit) {
    val source = files.firstOrNull()?.parentPath ?: return
    DirectoryListFragment(this, source, showOtherFolders) { copyMoveFilesTo(files, source, it, isCopy, copyHidden, callback) }
}

/** MediaActivity's cropped copy: asks for a folder, then moves (or copies) the files there; callback(true, false, destination) once done. */
fun showFileDialog(activity: BaseActivity, files: ArrayList<FileDirItem>, showOtherFolders: Boolean, isCopy: Boolean, copyHidden: Boolean, callback: Function3<*, *, *, *>) =
        activity.copyMoveFilesTo(files, isCopy, copyHidden, showOtherFolders) { @Suppress("UNCHECKED_CAST") (callback as (Boolean, Boolean, String) -> Any?)(true, false, it) }
