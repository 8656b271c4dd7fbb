package com.dalsano.photos.gallery.dialogs

import androidx.appcompat.app.AlertDialog
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.ViewIds
import com.dalsano.photos.gallery.activities.BaseActivity
import com.dalsano.photos.gallery.extensions.PathUtils
import com.dalsano.photos.gallery.extensions.config
import com.dalsano.photos.gallery.extensions.setupDialogStuff
import com.dalsano.photos.gallery.views.MyEditText
import kotlin.jvm.internal.Ref

/**
 * "Save as" for an edited image: name and extension start from path; SaveAsConfirmListener builds
 * the new path in the same folder, asks before overwriting, and hands it to callback.
 */
class SaveAsParent(val activity: BaseActivity, path: String, val callback: (String) -> Unit) {
    init {
        val view = activity.layoutInflater.inflate(R.layout.dialog_save_as, null)
        val filename = PathUtils.getFilenameFromPath(path)
        view.findViewById<MyEditText>(ViewIds.save_as_name).setText(filename.substringBeforeLast('.'))
        view.findViewById<MyEditText>(ViewIds.save_as_extension).setText(filename.substringAfterLast('.', "jpg"))
        val folder = Ref.ObjectRef<String>().apply { element = PathUtils.getParentPath(path) }
        val dialog = AlertDialog.Builder(activity, activity.config.dialogStyle)
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel, null)
                .create()
        activity.setupDialogStuff(view, dialog, R.string.saving) { SaveAsDialogSetup(dialog, this, view, folder).invoke() }
    }
}

// "Overwrite?" answered yes: the existing file's path goes to the callback.
internal class OverwriteConfirmListener(private val listener: SaveAsConfirmListener, private val newPath: String) : () -> Unit {
    override fun invoke() {
        listener.saveAsParams.parent.callback(newPath)
        listener.saveAsParams.dialog.dismiss()
    }
}
