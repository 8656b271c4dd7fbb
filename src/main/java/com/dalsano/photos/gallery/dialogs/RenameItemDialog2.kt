/*
 * Builds a rename dialog for one file or folder. It splits the basename at its first dot and
 * prefills the name field with the part before it. It also shows the humanized parent folder. The
 * dialog, this object, the view and the extension all go to RenameConfirmListener2, since the OK
 * button has no listener of its own here.
 */
package com.dalsano.photos.gallery.dialogs

import androidx.appcompat.app.AlertDialog
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.ViewIds
import com.dalsano.photos.gallery.activities.BaseActivity
import com.dalsano.photos.gallery.extensions.DialogHelper
import com.dalsano.photos.gallery.extensions.DocumentFileUtils
import com.dalsano.photos.gallery.extensions.PathUtils
import com.dalsano.photos.gallery.extensions.config
import com.dalsano.photos.gallery.views.MyEditText
import com.dalsano.photos.gallery.views.MyTextView

class RenameItemDialog2(val activity: BaseActivity, val path: String, val callback: (path: String) -> Unit) {
    init {
        val basename = PathUtils.getFilenameFromPath(path)
        // The first dot splits the name from the extension, so "archive.tar.gz" gives dotAt 7, the
        // name "archive" and the extension "tar.gz".
        var dotAt = basename.indexOf(".")
        val extension = basename.substring(dotAt + 1)

        val view = activity.layoutInflater.inflate(R.layout.dialog_rename_item, null)
        // A leading dot (dotAt 0), no dot (-1) or a directory makes the whole basename the
        // editable name. The extension was already taken before this reset.
        if (dotAt <= 0 || DocumentFileUtils.isDirectory(activity, path)) {
            dotAt = basename.length
        }
        view.findViewById<MyEditText>(ViewIds.rename_item_name).setText(basename.substring(0, dotAt))
        view.findViewById<MyTextView>(ViewIds.rename_item_path).text = DocumentFileUtils.humanizePath(activity, PathUtils.getParentPath(path))

        val builder = AlertDialog.Builder(activity, activity.config.dialogTheme)
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel, null)

        builder.apply {
            val alertDialog = create()
            DialogHelper.setupDialogStuff(activity, view, alertDialog, R.string.rename, RenameConfirmListener2(alertDialog, this@RenameItemDialog2, view, extension))
        }
    }
}
