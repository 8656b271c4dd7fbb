package com.dalsano.photos.gallery.dialogs

import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.ViewIds
import com.dalsano.photos.gallery.extensions.PathUtils
import com.dalsano.photos.gallery.views.MyEditText
import java.io.File

/**
 * OK of RenameItemDialog2 (set once the dialog shows): the typed name gets the old extension
 * back (the field shows the name without it), an empty, invalid or taken name keeps the dialog
 * open, and a done rename hands the new path to the callback.
 */
class RenameConfirmListener2(private val alertDialog: AlertDialog, private val owner: RenameItemDialog2, private val view: View, private val extension: String) : () -> Unit, View.OnClickListener {
    override fun invoke() = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(this)

    override fun onClick(v: View) {
        val activity = owner.activity
        var name = view.findViewById<MyEditText>(ViewIds.rename_item_name).text.toString().trim()
        val oldFile = File(owner.path)
        if (name.isEmpty()) return toast(R.string.empty_name)
        if (!PathUtils.isAValidFilename(name)) return toast(R.string.invalid_name)
        if (!oldFile.isDirectory && oldFile.name.indexOf('.') > 0) name += ".$extension"
        val newFile = File(oldFile.parent, name)
        if (!oldFile.exists()) return Toast.makeText(activity, activity.getString(R.string.source_file_doesnt_exist, owner.path), Toast.LENGTH_SHORT).show()
        if (newFile.exists()) return toast(R.string.name_taken)
        if (!oldFile.renameTo(newFile)) return toast(R.string.unknown_error_occurred)
        activity.mediaDao.updateLocation(oldFile.absolutePath, newFile.absolutePath, newFile.name, newFile.parent)
        owner.callback(newFile.absolutePath)
        alertDialog.dismiss()
    }

    private fun toast(id: Int) = Toast.makeText(owner.activity, id, Toast.LENGTH_SHORT).show()
}
