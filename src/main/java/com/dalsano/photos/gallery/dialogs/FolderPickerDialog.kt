/*
 * Browses folders only, starting from currPath. OK reports currentPath, which is still currPath if
 * the user never moved. Cancel reports nothing.
 */
package com.dalsano.photos.gallery.dialogs

import androidx.appcompat.app.AlertDialog
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.activities.BaseActivity
import com.dalsano.photos.gallery.extensions.config

// Chooses a folder, starting at currPath.
class FolderPickerDialog(activity: BaseActivity, currPath: String, val callback: (String) -> Unit) : FileBrowserDialog(activity, currPath, false) {
    init {
        show(AlertDialog.Builder(activity, activity.config.dialogStyle)
                .setPositiveButton(R.string.ok) { _, _ -> callback(currentPath) }
                .setNegativeButton(R.string.cancel, null))
    }
}
