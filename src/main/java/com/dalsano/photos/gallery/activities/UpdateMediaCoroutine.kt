/*
 * Runnable that, when run, asks AsyncManager to update media for the given activity, with false as
 * the flag.
 */
package com.dalsano.photos.gallery.activities

import com.dalsano.photos.gallery.asynctasks.AsyncManager

internal class UpdateMediaCoroutine(private val activity: BaseActivity) : Runnable {
    override fun run() {
        AsyncManager.asyncUpdateMedia(activity, false)
    }

}
