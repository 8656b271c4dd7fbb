/*
 * Collects the media files directly inside path, newest first, shows them as thumbnails in a
 * three-column grid, and opens the dialog as soon as the object is made. Thumbnail taps go to one
 * shared MediumClickHandler. The optional neutral button opens a FolderPickerDialog that starts at
 * path and passes its pick to a new PathSelectHandler.
 */
package com.dalsano.photos.gallery.dialogs

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.activities.BaseActivity
import com.dalsano.photos.gallery.extensions.PathUtils
import com.dalsano.photos.gallery.extensions.config
import com.dalsano.photos.gallery.models.Medium
import java.io.File

/**
 * Picks one medium of the folder path (a folder cover, say): a tapped thumbnail is returned; with
 * showOtherFolderButton a folder can be chosen instead.
 */
class RenameItemDialog(val activity: BaseActivity, val path: String, showOtherFolderButton: Boolean = false, val callback: (String) -> Unit) {
    val dialog: AlertDialog

    init {
        // listFiles gives null when path is not a readable folder, which ends in an empty grid.
        // Subfolders and non-media files are dropped, and each file's lastModified fills both date
        // fields of its Medium.
        val media = File(path).listFiles()?.filter { it.isFile && PathUtils.isMedia(it.path) }?.sortedByDescending { it.lastModified() }
                ?.map { Medium(it.name, it.path, path, it.lastModified(), it.lastModified(), it.length(), 0, false, 0, 0) } ?: emptyList()
        val onClick = MediumClickHandler(this)
        val grid = RecyclerView(activity).apply {
            layoutManager = GridLayoutManager(activity, COLUMNS)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = media.size
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(activity.layoutInflater.inflate(R.layout.photo_video_item_grid, parent, false)) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    // Glide center-crops the file at the medium's path into the cell.
                    Glide.with(activity).load(media[position].path).centerCrop().into(holder.itemView.findViewById<ImageView>(R.id.medium_thumbnail))
                    // The listener is set again on every bind, so a recycled view reports the
                    // medium at its current position.
                    holder.itemView.setOnClickListener { onClick.invoke(media[position], it) }
                }
            }
        }
        val builder = AlertDialog.Builder(activity, activity.config.dialogStyle).setView(grid).setNegativeButton(R.string.cancel, null)
        if (showOtherFolderButton) {
            builder.setNeutralButton(R.string.folder_path) { _, _ -> FolderPickerDialog(activity, path) { PathSelectHandler(this).invoke(it) } }
        }
        dialog = builder.create()
        dialog.show()
    }

    companion object {
        private const val COLUMNS = 3
    }
}
