package com.dalsano.photos.gallery.dialogs

import android.view.View
import android.widget.TextView
import com.dalsano.photos.gallery.R

// UI-thread part of PropertiesLoader: the computed size, and the file count of a folder.
internal class PropertiesUiUpdater(private val loader: PropertiesLoader, private val size: String, private val directChildrenCount: Int) : Runnable {
    override fun run() {
        loader.rootView.findViewById<View>(R.id.properties_size).findViewById<TextView>(R.id.property_value).text = size
        if (loader.item.isDirectory) {
            loader.rootView.findViewById<View>(R.id.properties_file_count).findViewById<TextView>(R.id.property_value).text = directChildrenCount.toString()
        }
    }
}
