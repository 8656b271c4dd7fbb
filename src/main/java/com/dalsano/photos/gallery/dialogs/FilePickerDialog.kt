/*
 * Starts browsing at the internal storage path and lists files only when pickFile is set. Tapping
 * a file selects it and returns it at once. Tapping a folder opens it, and OK runs
 * FilePickerClickListener.
 */
package com.dalsano.photos.gallery.dialogs

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.extensions.AppConfig
import com.dalsano.photos.gallery.extensions.config
import com.dalsano.photos.gallery.models.FileDirItem

// Picks a folder (or, with pickFile, a file) from the device storage; OK returns the current one.
class FilePickerDialog(activity: Activity, val pickFile: Boolean = false, val callback: (String) -> Unit) :
        FileBrowserDialog(activity, AppConfig.getInternalStoragePath(activity), pickFile) {
    init {
        show(AlertDialog.Builder(activity, activity.config.dialogStyle)
                .setPositiveButton(R.string.ok, FilePickerClickListener(this))
                .setNegativeButton(R.string.cancel, null))
    }

    override fun itemClicked(item: FileDirItem, view: View) {
        if (!item.isDirectory && pickFile) {
            selectPath(item.path)
            confirmSelection()
        } else {
            super.itemClicked(item, view)
        }
    }

    fun confirmSelection() {
        // If no file was tapped, this reports the folder being browsed.
        callback(currentPath)
        dialog.dismiss()
    }
}
