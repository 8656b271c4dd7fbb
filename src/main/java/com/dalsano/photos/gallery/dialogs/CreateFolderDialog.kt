/*
 * Builds the name dialog with buttons that have no listener of their own; FolderDialogSetup runs
 * once setupDialogStuff finishes. createFolder picks its route with needsSafAccess. In the direct
 * route, success ends in sendSuccess, which reports the path and then closes the dialog.
 */
package com.dalsano.photos.gallery.dialogs

import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.activities.BaseActivity
import com.dalsano.photos.gallery.extensions.FileUtils
import com.dalsano.photos.gallery.extensions.PathUtils
import com.dalsano.photos.gallery.extensions.config
import com.dalsano.photos.gallery.extensions.needsSafAccess
import com.dalsano.photos.gallery.extensions.setupDialogStuff
import java.io.File

/**
 * Asks a name for a new folder inside path; CreateFolderClickListener checks the name, and the
 * folder is made directly or through the storage access framework on SD cards.
 */
class CreateFolderDialog(val activity: BaseActivity, val path: String, val callback: (String) -> Unit) {
    init {
        val view = activity.layoutInflater.inflate(R.layout.dialog_create_folder, null)
        val dialog = AlertDialog.Builder(activity, activity.config.dialogStyle)
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel, null)
                .create()
        activity.setupDialogStuff(view, dialog, R.string.drawer_create_album) { FolderDialogSetup(dialog, this, view).invoke() }
    }

    fun createFolder(path: String, dialog: AlertDialog) {
        if (activity.needsSafAccess(path)) {
            activity.handleSAFDialog(path) {
                // Looks up the parent folder's document through the storage access framework and
                // creates the last path segment inside it. When no document is found, nothing is
                // created. PathAccessCheck runs next in either case.
                FileUtils.getDocumentFile(activity, PathUtils.getParentPath(path))?.createDirectory(PathUtils.getFilenameFromPath(path))
                PathAccessCheck(this, path, dialog).invoke()
            }
        } else if (File(path).mkdirs()) {
            sendSuccess(dialog, path)
        } else {
            Toast.makeText(activity, R.string.could_not_create_album, Toast.LENGTH_SHORT).show()
        }
    }

    fun sendSuccess(dialog: AlertDialog, path: String) {
        // The path is reported before this dialog closes.
        callback(path)
        dialog.dismiss()
    }

    fun showError(errorView: TextView, message: String) {
        // Shows the message in the given error view and makes the view visible if it was hidden.
        errorView.text = message
        errorView.visibility = View.VISIBLE
    }
}
