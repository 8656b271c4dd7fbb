package com.dalsano.photos.gallery.util;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The executor the background tasks are queued on; the counts of waiting and running tasks are read
 * for the logs.
 */
public final class TaskExecutor extends ThreadPoolExecutor {
    public TaskExecutor() {
        super(Math.max(2, Runtime.getRuntime().availableProcessors()), Math.max(2, Runtime.getRuntime().availableProcessors()),
                30L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    }

    public int queue() { return getQueue().size(); }
    public int getQueueSize() { return queue(); }
    public int queueSize() { return queue(); }

    public int running() { return getActiveCount(); }
    public int getRunningCount() { return running(); }
    public int runningCount() { return running(); }
}
