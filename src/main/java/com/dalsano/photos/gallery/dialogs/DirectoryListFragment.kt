/*
 * Shows the dialog with an empty list straight away and fills the list later from the answer of
 * getCachedDirectories. setDirectories installs the adapter and click handling. Either a tapped
 * folder or, through the neutral button, a FolderPickerDialog result goes to callback, after which
 * this dialog is closed.
 */
package com.dalsano.photos.gallery.dialogs

import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.activities.BaseActivity
import com.dalsano.photos.gallery.extensions.config
import com.dalsano.photos.gallery.extensions.getCachedDirectories
import com.dalsano.photos.gallery.models.Directory

/**
 * Chooses one of the gallery's folders (from the folder cache); with showOtherFolderButton any
 * other folder of the storage can be picked instead.
 */
class DirectoryListFragment(val activity: BaseActivity, private val sourcePath: String, showOtherFolderButton: Boolean, val callback: (String) -> Unit) {
    private val list = ListView(activity)
    private val dialog: AlertDialog

    init {
        val builder = AlertDialog.Builder(activity, activity.config.dialogStyle).setView(list).setNegativeButton(R.string.cancel, null)
        if (showOtherFolderButton) builder.setNeutralButton(R.string.folder_path, ActionClickListener(this))
        dialog = builder.create()
        dialog.show()
        // The list stays empty until this result arrives, while the dialog is already visible.
        activity.getCachedDirectories(false, false) { DirectoriesCallback(this).invoke(it) }
    }

    fun handleAction() {
        FolderPickerDialog(activity, sourcePath) {
            callback(it)
            dialog.dismiss()
        }
    }

    fun setDirectories(dirs: ArrayList<Directory>) {
        list.adapter = ArrayAdapter(activity, android.R.layout.simple_list_item_1, dirs.map { it.name })
        // position indexes dirs directly because the adapter was built from dirs in the same
        // order. Each call replaces both the adapter and the listener.
        list.setOnItemClickListener { _, _, position, _ ->
            callback(dirs[position].path)
            dialog.dismiss()
        }
    }
}
