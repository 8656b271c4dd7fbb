package com.dalsano.photos.gallery.activities

import com.dalsano.photos.gallery.extensions.config
import com.dalsano.photos.gallery.extensions.copyMoveFilesTo
import com.dalsano.photos.gallery.models.FileDirItem

/**
 * Add-media mode: the picked file is copied (true) or moved (false) into the album that asked for
 * it; the screen then closes.
 */
class CopyOrMoveCallback(private val activity: MediaActivity, private val paths: ArrayList<FileDirItem>) : (Boolean) -> Unit {
    override fun invoke(isCopy: Boolean) {
        activity.copyMoveFilesTo(paths, MediaActivity.getCurrentPath(activity), activity.mAddActionPath, isCopy, activity.config.showHidden) {
            activity.setResult(android.app.Activity.RESULT_OK)
            activity.finish()
        }
    }
}
