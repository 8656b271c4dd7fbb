/*
 * Extends the shared folder browser, which lists folders only here. It adds an optional
 * show-hidden check box above the list and takes over the positive and neutral buttons.
 * createAlbum hands the browsed folder to CreateFolderDialog and forwards that dialog's path to
 * callback; handleAlbumAction moves one folder up.
 */
package com.dalsano.photos.gallery.dialogs

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.activities.BaseActivity
import com.dalsano.photos.gallery.extensions.config
import com.dalsano.photos.gallery.models.FileDirItem

/**
 * Chooses where a new album goes: browse to a folder, then "create album" asks the name
 * (CreateFolderDialog) and returns the new folder's path; the neutral button goes up one folder.
 */
class AlbumCreateFragment(override val activity: BaseActivity, currPath: String, val canAddShowHiddenCheckbox: Boolean = false, showHidden: Boolean = false,
                          val callback: (String) -> Unit) : FileBrowserDialog(activity, currPath, false, showHidden) {
    init {
        val content = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        if (canAddShowHiddenCheckbox) {
            content.addView(CheckBox(activity).apply {
                text = "Show hidden folders"
                isChecked = showHidden
                // Changing the box rebuilds the list at once with the new hidden setting. It can
                // only fire after show, so dialog is already set when refreshList uses it.
                setOnCheckedChangeListener { _, checked -> this@AlbumCreateFragment.showHidden = checked; refreshList() }
            })
        }
        content.addView(list)
        show(AlertDialog.Builder(activity, activity.config.dialogStyle)
                .setPositiveButton(R.string.drawer_create_album, null)
                .setNeutralButton("..", null)
                .setNegativeButton(R.string.cancel, null), content)
        // The listeners are set on the buttons after show, so a click does not close the dialog on
        // its own. getButton needs a shown dialog, which the show call above provides.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(CreateAlbumClickListener(this))
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(AlbumActionClickListener(this))
    }

    override fun itemClicked(item: FileDirItem, view: View) = ItemClickHandler(this).onItemClick(item, view)

    fun canSelect() = false

    fun createAlbum() {
        CreateFolderDialog(activity, currentPath) {
            // The browser closes only after a folder was made and its path sent. Cancelling the
            // name dialog leaves the browser open.
            callback(it)
            dialog.dismiss()
        }
    }

    fun handleAlbumAction() = goUp()
}
