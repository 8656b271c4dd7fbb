package com.dalsano.photos.gallery.dialogs

import androidx.appcompat.app.AlertDialog
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.activities.BaseActivity
import com.dalsano.photos.gallery.extensions.config

/**
 * How the media of path (or of all media, or of a tab key) are split into sections. Group bits:
 * 1 none, 2 day, 4 type, 8 extension, 16 folder, 32 year, 64 month.
 */
class GroupDialog(val activity: BaseActivity, val path: String = "", val callback: (Boolean) -> Unit) {
    init {
        val config = activity.config
        val key = path.ifEmpty { SortDialog.SHOW_ALL }
        var selected = GROUPS.indexOfFirst { config.getGroupFolderOrder(key) and it != 0 }.coerceAtLeast(0)
        AlertDialog.Builder(activity, config.dialogStyle)
                .setTitle("Group by")
                .setSingleChoiceItems(LABELS, selected) { _, which -> selected = which }
                .setPositiveButton(R.string.ok) { _, _ ->
                    config.saveFolderGrouping(key, GROUPS[selected])
                    callback(true)
                }
                .setNegativeButton(R.string.cancel, null)
                .show()
    }

    companion object {
        private val GROUPS = intArrayOf(1, 2, 64, 32, 4, 8, 16)
        private val LABELS = arrayOf("Do not group", "Day", "Month", "Year", "File type", "Extension", "Folder")
    }
}
