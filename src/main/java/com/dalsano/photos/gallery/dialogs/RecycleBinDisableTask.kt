package com.dalsano.photos.gallery.dialogs

import com.dalsano.photos.gallery.extensions.AppConfig

// The recycle bin was turned off: what it held is deleted, files and rows.
internal class RecycleBinDisableTask(private val callback: RecycleBinConfirmCallback) : Runnable {
    override fun run() {
        val activity = callback.listener.dialog.activity
        AppConfig.getRecycleBinPath(activity).deleteRecursively()
        AppConfig.getDatabase(activity).mediaDao.purgeDeletedMedia()
    }
}
