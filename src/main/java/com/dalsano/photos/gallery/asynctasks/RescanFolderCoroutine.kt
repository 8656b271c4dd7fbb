/*
 * Rescans one folder's media by calling AsyncManager's synchronous rescan.
 */
package com.dalsano.photos.gallery.asynctasks

import android.content.Context

class RescanFolderCoroutine(private val context: Context, private val path: String) {
    suspend operator fun invoke() {
        AsyncManager.rescanFolderMediaSync(context, path)
    }
}
