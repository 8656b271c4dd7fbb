/*
 * When invoked, logs the queue and running state that AsyncManager.createExecutor reports for the
 * activity, then starts a HeaderTask, built from the activity and its directoryDao, on such an
 * executor, passing the possibly null items through unchanged.
 */
package com.dalsano.photos.gallery.activities

import com.dalsano.photos.gallery.asynctasks.AsyncManager
import com.dalsano.photos.gallery.asynctasks.HeaderTask

internal class LogExecutorStateLambda(private val activity: BaseActivity,
                                      private val items: java.util.ArrayList<*>?) : () -> Unit {
    override fun invoke() {
        timber.log.Timber.d("devtrace %s", "ACTIVITY_BASE executor queue:" + AsyncManager.createExecutor(activity).queue())
        timber.log.Timber.d("devtrace %s", "ACTIVITY_BASE executor running:" + AsyncManager.createExecutor(activity).running())

        HeaderTask(activity, activity.directoryDao).executeOnExecutor(AsyncManager.createExecutor(activity), items)
    }

}
