/*
 * Rebuilds the config's primary and secondary folder lists from the directory paths stored in the
 * database, clearing both lists before adding each path back through addFolder.
 */
package com.dalsano.photos.gallery.asynctasks

import android.content.Context
import com.dalsano.photos.gallery.extensions.AppConfig

class UpdateCoroutine(private val context: Context) {
    suspend operator fun invoke() {
        val directories = AppConfig.galleryDatabase(context).directoryDao().getAllPaths()
        AppConfig.config(context).primaryFolders().clear()
        AppConfig.config(context).secondaryFolders().clear()
        directories.forEach { AppConfig.config(context).addFolder(it) }
    }
}
