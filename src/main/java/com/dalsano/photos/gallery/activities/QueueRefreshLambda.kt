/*
 * Callback that takes a directory map, stores the enabled flag as the activity's isProEnabled,
 * logs executor state, and starts a MediaCopyTask with that map and the activity's configHelper
 * over the given media list.
 */
package com.dalsano.photos.gallery.activities

import com.dalsano.photos.gallery.asynctasks.AsyncManager
import com.dalsano.photos.gallery.asynctasks.MediaCopyTask

internal class QueueRefreshLambda(private val activity: BaseActivity,
                                  private val enabled: Boolean,
                                  private val items: java.util.ArrayList<com.dalsano.photos.gallery.models.Medium>) : (LinkedHashMap<String, Int>) -> Unit {
    override fun invoke(dirs: LinkedHashMap<String, Int>) {
        activity.isProEnabled = enabled
        timber.log.Timber.d("devtrace %s", "ACTIVITY_BASE executor queue:" + AsyncManager.createExecutor(activity).queue())
        timber.log.Timber.d("devtrace %s", "ACTIVITY_BASE executor running:" + AsyncManager.createExecutor(activity).running())

        // The map goes to the task's constructor, and the media list is the execute argument.
        MediaCopyTask(activity, dirs, activity.configHelper).executeOnExecutor(AsyncManager.createExecutor(activity), items)
    }

}
