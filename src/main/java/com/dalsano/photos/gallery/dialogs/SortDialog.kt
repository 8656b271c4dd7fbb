/*
 * Reads the current order from one of three places (directory sorting, the vault order, or the
 * order stored for path) and turns it into a selected field and a descending checkbox. On OK it
 * rebuilds the value and writes it back to the matching place before calling callback(true).
 * Cancel writes nothing and skips the callback.
 */
package com.dalsano.photos.gallery.dialogs

import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.activities.BaseActivity
import com.dalsano.photos.gallery.extensions.config

/**
 * Sort order of the folders (isDirectorySorting), of the vault (mediaSource "vault") or of the media
 * of path, else of all media: one sort field, plus descending and, for a folder, "this folder only".
 * Sort bits: 1 name, 4 size, 8 last modified, 16 path, none of them date taken; 1024 descending.
 */
class SortDialog(val activity: BaseActivity, val isDirectorySorting: Boolean = false, val showFolderCustomizationOptions: Boolean = false, val path: String = "",
                 val hasEverywhere: Boolean = false, val dotOverflow: Boolean = false, val mediaSource: String = "", val showCustomMessage: Boolean = false,
                 val callback: (Boolean) -> Unit) {
    private val config = activity.config
    private val isVault = mediaSource == VAULT

    init {
        val sorting = when {
            isDirectorySorting -> config.directorySorting
            isVault -> config.vaultSortOrder
            else -> config.getSortOrderForFolder(path.ifEmpty { SHOW_ALL })
        }
        // The first FIELDS entry whose bit is set wins, and the zero entry never matches. For
        // example, 1032 (8 plus 1024) selects Last modified, while 1024 alone matches no field and
        // falls back to Date taken.
        var field = FIELDS.indexOfFirst { it != 0 && sorting and it != 0 }.let { if (it == -1) DATE_TAKEN_INDEX else it }
        val holder = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL; setPadding(48, 0, 48, 0) }
        val descending = CheckBox(activity).apply { text = "Descending"; isChecked = sorting and DESCENDING != 0 }
        holder.addView(descending)
        val showFolderOnly = showFolderCustomizationOptions && path.isNotEmpty() && !isVault
        // Checked when the order read for path differs from the order stored under SHOW_ALL.
        val folderOnly = CheckBox(activity).apply { text = "Use for this folder only"; isChecked = config.getSortOrderForFolder(path) != config.getSortOrderForFolder(SHOW_ALL) }
        if (showFolderOnly) holder.addView(folderOnly)
        AlertDialog.Builder(activity, config.dialogStyle)
                .setTitle("Sort by")
                .setSingleChoiceItems(LABELS, field) { _, which -> field = which }
                .setView(holder)
                .setPositiveButton(R.string.ok) { _, _ ->
                    val value = FIELDS[field] or (if (descending.isChecked) DESCENDING else 0)
                    when {
                        isDirectorySorting -> config.directorySortOrder = value
                        isVault -> config.vaultSortOrder = value
                        showFolderOnly && folderOnly.isChecked -> config.saveFileSorting(path, value)
                        else -> {
                            config.saveFileSorting(SHOW_ALL, value)
                            // Saving for everything also drops the folder's own order, so the
                            // folder follows the general order again.
                            if (showFolderOnly) config.removeFileSorting(path)
                        }
                    }
                    callback(true)
                }
                .setNegativeButton(R.string.cancel, null)
                .show()
    }

    companion object {
        const val SHOW_ALL = "show_all"
        const val VAULT = "vault"
        const val DESCENDING = 1024
        private const val DATE_TAKEN_INDEX = 3
        /**
         * Ordered to match LABELS index by index; the 0 at index 3 stands for Date taken.
         */
        private val FIELDS = intArrayOf(1, 4, 8, 0, 16)
        private val LABELS = arrayOf("Name", "Size", "Last modified", "Date taken", "Path")
    }
}
