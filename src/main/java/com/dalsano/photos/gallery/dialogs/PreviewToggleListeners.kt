package com.dalsano.photos.gallery.dialogs

import android.view.View
import android.widget.CompoundButton
import com.dalsano.photos.gallery.R

// Check boxes of the card style dialog: show or hide that part of the preview card.

class FolderPathToggleListener(private val preview: View) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        preview.findViewById<View>(R.id.folder_path).visibility = if (isChecked) View.VISIBLE else View.GONE
    }
}

class MediaCountToggleListener(private val preview: View) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        preview.findViewById<View>(R.id.ll_media_count).visibility = if (isChecked) View.VISIBLE else View.GONE
    }
}
