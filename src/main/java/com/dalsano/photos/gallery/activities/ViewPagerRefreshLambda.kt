/*
 * Callback that takes a directory map, stores the enabled flag as the activity's
 * isDarkThemeEnabled, logs executor state, and starts a MediaRefreshTask with that map and the
 * activity's mediaDao over the given items.
 */
package com.dalsano.photos.gallery.activities

import com.dalsano.photos.gallery.asynctasks.AsyncManager
import com.dalsano.photos.gallery.asynctasks.MediaRefreshTask

internal class ViewPagerRefreshLambda(private val activity: BaseActivity,
                                      private val enabled: Boolean,
                                      private val items: java.util.ArrayList<*>) : (LinkedHashMap<String, Int>) -> Unit {
    override fun invoke(dirs: LinkedHashMap<String, Int>) {
        activity.isDarkThemeEnabled = enabled
        timber.log.Timber.d("devtrace %s", "ACTIVITY_BASE executor queue:" + AsyncManager.createExecutor(activity).queue())
        timber.log.Timber.d("devtrace %s", "ACTIVITY_BASE executor running:" + AsyncManager.createExecutor(activity).running())

        // The map goes to the task's constructor, and the items list is the execute argument.
        MediaRefreshTask(activity, dirs, activity.mediaDao).executeOnExecutor(AsyncManager.createExecutor(activity), items)
    }

}
