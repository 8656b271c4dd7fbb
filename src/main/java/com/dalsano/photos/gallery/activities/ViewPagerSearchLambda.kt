/*
 * Callback that takes a directory map, stores the enabled flag as the activity's confirmPending,
 * logs executor state, and starts a MediaSearchTask. The task gets the map, the activity's pathDao
 * and the force flag, and is executed with a pair of the items and the query.
 */
package com.dalsano.photos.gallery.activities

import com.dalsano.photos.gallery.asynctasks.AsyncManager
import com.dalsano.photos.gallery.asynctasks.MediaSearchTask

internal class ViewPagerSearchLambda(private val activity: BaseActivity,
                                     private val items: java.util.ArrayList<*>,
                                     private val query: String,
                                     private val enabled: Boolean,
                                     private val force: Boolean) : (LinkedHashMap<String, Int>) -> Unit {
    override fun invoke(dirs: LinkedHashMap<String, Int>) {
        // Pairing lets the list and the query travel together as one execute parameter.
        val params = items to query
        activity.confirmPending = enabled
        timber.log.Timber.d("devtrace %s", "ACTIVITY_BASE executor queue:" + AsyncManager.createExecutor(activity).queue())
        timber.log.Timber.d("devtrace %s", "ACTIVITY_BASE executor running:" + AsyncManager.createExecutor(activity).running())

        MediaSearchTask(activity, dirs, activity.pathDao, force).executeOnExecutor(AsyncManager.createExecutor(activity), params)
    }

}
