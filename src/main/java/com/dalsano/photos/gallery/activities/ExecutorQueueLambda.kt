/*
 * Runs as a no-argument callback that reads the queue size and running count of the executor
 * AsyncManager gives for the activity and passes each, as a string, to bdx(). It then starts a
 * DeleteFilesTask on that same executor with the items, the forceRefresh flag and the activity's
 * file DAO.
 */
package com.dalsano.photos.gallery.activities

import com.dalsano.photos.gallery.asynctasks.AsyncManager
import com.dalsano.photos.gallery.asynctasks.DeleteFilesTask
import com.dalsano.photos.gallery.models.FileDirItem

internal class ExecutorQueueLambda(
    private val activity: BaseActivity,
    private val forceRefresh: Boolean,
    private val items: java.util.ArrayList<FileDirItem>
) : kotlin.jvm.functions.Function0<kotlin.Unit>{
    override fun invoke() {
        val queueSize = AsyncManager.getExecutor(activity).getQueueSize()
        "ACTIVITY_BASE executor queue:$queueSize".bdx()
        val running = AsyncManager.getExecutor(activity).getRunningCount()
        "ACTIVITY_BASE executor running:$running".bdx()
        DeleteFilesTask(activity, forceRefresh, activity.getFileDao())
            .executeOnExecutor(AsyncManager.getExecutor(activity), items)
    }
}
