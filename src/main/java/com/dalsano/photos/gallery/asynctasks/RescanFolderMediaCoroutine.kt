package com.dalsano.photos.gallery.asynctasks

import android.content.Context

class RescanFolderMediaCoroutine(private val context: Context, private val paths: List<String>) {
    suspend operator fun invoke() {
        val threadName = Thread.currentThread().name
        val logMsg = "ASYNC_MANAGER - $threadName rescanFolderMedia size:${paths.size}"
        i.a.b.a("bigdx %s", logMsg)

        // Folders are rescanned one after another, in list order, within this call.
        paths.forEach { AsyncManager.rescanFolderMediaSync(context, it) }
    }
}
