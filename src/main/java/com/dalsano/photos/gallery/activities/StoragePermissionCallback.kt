/*
 * Handles the result of a storage permission request for IntentPickerActivity. On success it logs
 * executor state, starts an InitialMediaLoader whose callback is a FirstRunCallback wrapping this
 * object, and then sets up the splash and starts intent handling. On denial it shows a message and
 * finishes the activity.
 */
package com.dalsano.photos.gallery.activities

import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.asynctasks.AsyncManager
import com.dalsano.photos.gallery.asynctasks.InitialMediaLoader
import com.dalsano.photos.gallery.extensions.DialogHelper

internal class StoragePermissionCallback(@JvmField val activity: IntentPickerActivity) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        onPermissionResult(success)
    }

    fun onPermissionResult(success: Boolean) {
        timber.log.Timber.d("devtrace %s", "ACTIVITY_SPLASH PERMISSION_WRITE_STORAGE success: $success")
        if (success) {
            timber.log.Timber.d("devtrace %s", "ACTIVITY_SPLASH executor queue:" + AsyncManager.createExecutor(activity).queue())
            timber.log.Timber.d("devtrace %s", "ACTIVITY_SPLASH executor running:" + AsyncManager.createExecutor(activity).running())
            InitialMediaLoader(activity, FirstRunCallback(this) as (Boolean) -> Unit).executeOnExecutor(AsyncManager.createExecutor(activity))
            activity.initializeSplash()
            activity.startIntentHandling()
        } else {
            DialogHelper.showMessage(activity, R.string.no_storage_permissions)
            // Without storage access the activity closes right after the message is shown.
            activity.finish()
        }
    }

}
