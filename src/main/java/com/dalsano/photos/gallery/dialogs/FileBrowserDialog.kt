/*
 * Owns one ListView and the dialog built by show. refreshList rebuilds the items list and the
 * adapter together from the folder at currentPath, and item clicks map back through that same
 * items list. Subclasses supply the buttons and may override itemClicked. show must run first,
 * because refreshList sets the title on the lateinit dialog.
 */
package com.dalsano.photos.gallery.dialogs

import android.app.Activity
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import com.dalsano.photos.gallery.models.FileDirItem
import java.io.File

/**
 * Folder browser the picker dialogs share: lists the folders (and files, with showFiles) of
 * currentPath, ".." goes up, a folder opens; the title shows where the browser is.
 */
abstract class FileBrowserDialog(activity: Activity, var currentPath: String, private val showFiles: Boolean, var showHidden: Boolean = false) {
    open val activity: Activity = activity
    protected val list = ListView(activity)
    lateinit var dialog: AlertDialog
    private var items = listOf<FileDirItem>()

    protected fun show(builder: AlertDialog.Builder, content: View = list) {
        dialog = builder.setView(content).create()
        // items is replaced on every refresh, so a click always reads the list currently shown.
        list.setOnItemClickListener { _, view, position, _ -> itemClicked(items[position], view) }
        dialog.show()
        refreshList()
    }

    protected open fun itemClicked(item: FileDirItem, view: View) {
        if (item.isDirectory) {
            selectPath(item.path)
            refreshList()
        }
    }

    fun selectPath(path: String) {
        currentPath = path
    }

    fun refreshList() {
        // If currentPath is a file or is missing, its parent is listed and currentPath itself
        // stays unchanged; for example, /x/a.jpg lists /x. listFiles returns null for a folder it
        // cannot read, which gives an empty list.
        val dir = File(currentPath).let { if (it.isDirectory) it else it.parentFile ?: it }
        val children = dir.listFiles()?.filter { (showFiles || it.isDirectory) && (showHidden || !it.isHidden) }
                ?.sortedWith(compareBy({ !it.isDirectory }, { it.name.lowercase() })) ?: emptyList()
        // The .. entry points at the parent and is left out at the root, where parentFile is null.
        items = listOfNotNull(dir.parentFile?.let { FileDirItem(it.path, "..", true) }) + children.map { FileDirItem(it.path, it.name, it.isDirectory) }
        list.adapter = ArrayAdapter(activity, android.R.layout.simple_list_item_1, items.map { if (it.isDirectory) it.name + "/" else it.name })
        updateTitle()
    }

    fun updateTitle() = dialog.setTitle(currentPath)

    fun goUp() {
        // At the root, parent is null and nothing changes.
        File(currentPath).parent?.let {
            currentPath = it
            refreshList()
        }
    }
}
