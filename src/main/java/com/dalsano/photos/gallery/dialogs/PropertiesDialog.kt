/*
 * Both public constructors go through the private one. Each fills the rows it knows at once, puts
 * a … placeholder in the rows still to be worked out, starts a background thread and shows the
 * dialog. setPropertyValue is the only writer of rows, and it posts to the UI thread so it may be
 * called from those threads.
 */
package com.dalsano.photos.gallery.dialogs

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.extensions.config
import com.dalsano.photos.gallery.extensions.setupDialogStuff
import com.dalsano.photos.gallery.models.FileDirItem
import com.dalsano.photos.gallery.models.Medium
import java.io.File
import java.text.DateFormat
import java.util.Date

/**
 * Properties of one file or folder (name, path, size, file count, dates) or of several (count and
 * total size). Sizes and counts are worked out off the UI thread and filled in when ready; media of
 * the vault do not show their real path.
 */
class PropertiesDialog private constructor(val activity: Activity, fromSecureFolder: Boolean) {
    private val view: View = activity.layoutInflater.inflate(R.layout.dialog_properties, null)
    /**
     * Set once from fromSecureFolder; when it is true, the path row is never filled.
     */
    private val hidePath = fromSecureFolder

    constructor(activity: Activity, path: String, countHiddenItems: Boolean = false, fromSecureFolder: Boolean = false) : this(activity, fromSecureFolder) {
        val file = File(path)
        val item = FileDirItem(path, file.name, file.isDirectory, 0, file.length())
        setPropertyValue("Name", file.name, R.id.properties_name)
        // file.parent is null for a root-level path, and setPropertyValue then leaves the row
        // unfilled.
        if (!hidePath) setPropertyValue(activity.getString(R.string.folder_path), file.parent, R.id.properties_path)
        setPropertyValue(activity.getString(R.string.file_size), "…", R.id.properties_size)
        if (file.isDirectory) setPropertyValue("Files", "…", R.id.properties_file_count)
        // Formatted in the device's default locale and time zone.
        setPropertyValue("Last modified", DateFormat.getDateTimeInstance().format(Date(file.lastModified())), R.id.properties_last_modified)
        // Built from the file itself, with lastModified used for both dates. It goes to
        // PropertiesLoader together with the item.
        val medium = Medium(file.name, path, file.parent ?: "", file.lastModified(), file.lastModified(), file.length(), 0, false, 0, 0)
        // The thread starts before show, so rows it fills later appear in the open dialog.
        Thread(PropertiesLoader(this, item, activity, countHiddenItems, true, view, medium)).start()
        show()
    }

    constructor(activity: Activity, paths: List<String>, countHiddenItems: Boolean = false, fromSecureFolder: Boolean = false) : this(activity, fromSecureFolder) {
        val items = ArrayList(paths.map { File(it).let { file -> FileDirItem(it, file.name, file.isDirectory, 0, file.length()) } })
        // The count is the number of paths given, so a path passed twice counts twice.
        setPropertyValue("Files", paths.size.toString(), R.id.properties_file_count)
        setPropertyValue(activity.getString(R.string.file_size), "…", R.id.properties_size)
        Thread(FileStatsUpdater(items, activity, countHiddenItems, true, view)).start()
        show()
    }

    /**
     * Has only an OK button, whose sole action is closing the dialog.
     */
    private fun show() {
        AlertDialog.Builder(activity, activity.config.dialogStyle)
                .setPositiveButton(R.string.ok, null)
                .create().apply { activity.setupDialogStuff(view, this) }
    }

    /**
     * Resolves the label resource and delegates to the String overload.
     */
    fun setPropertyValue(labelId: Int, value: String?, viewId: Int) = setPropertyValue(activity.getString(labelId), value, viewId)

    // fills one label/value row and shows it; rows without a value stay hidden
    fun setPropertyValue(label: String, value: String?, viewId: Int) {
        // The value is checked on the calling thread, before anything is posted.
        if (value.isNullOrEmpty()) return
        // Views may only be touched on the UI thread, so posting here lets background threads call
        // this method.
        activity.runOnUiThread {
            view.findViewById<View>(viewId).apply {
                findViewById<TextView>(R.id.property_label).text = label
                findViewById<TextView>(R.id.property_value).text = value
                visibility = View.VISIBLE
            }
        }
    }
}
