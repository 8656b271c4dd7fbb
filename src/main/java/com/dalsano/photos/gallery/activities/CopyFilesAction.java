/*
 * Kotlin function object that, when invoked with a map, sets two flags on the activity and starts
 * a CopyMoveTask2 on the thread-pool executor for the captured files and title. The constructor
 * captures everything except the map. invoke casts its argument to LinkedHashMap<String, Integer>
 * and hands it to startCopy.
 */
package com.dalsano.photos.gallery.activities;

import android.os.AsyncTask;

import com.dalsano.photos.gallery.asynctasks.CopyMoveTask2;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CopyFilesAction extends Lambda implements Function1 {

    /**
     * showHidden later feeds setConfirmPending, and showDirs feeds both setSyncing and the task's
     * last argument.
     */
    CopyFilesAction(BaseActivity activity, ArrayList files, String title, boolean showHidden, boolean showDirs, boolean sortAscending, boolean keepSettings, boolean useGrid) {
        super(1);
        this.activity = activity;
        this.files = files;
        this.title = title;
        this.showHidden = showHidden;
        this.showDirs = showDirs;
        this.sortAscending = sortAscending;
        this.keepSettings = keepSettings;
        this.useGrid = useGrid;
    }

    private final BaseActivity activity;
    private final ArrayList files;
    private final String title;
    private final boolean showHidden;
    private final boolean showDirs;
    private final boolean sortAscending;
    private final boolean keepSettings;
    private final boolean useGrid;

    @Override
    public Object invoke(Object obj) {
        // An argument that is not a LinkedHashMap throws ClassCastException here; the generic key
        // and value types are not checked.
        startCopy((LinkedHashMap<String, Integer>) ((LinkedHashMap) obj));
        return Unit.INSTANCE;
    }

    public final void startCopy(LinkedHashMap<String, Integer> linkedHashMap) {
        Pair pair = new Pair(this.files, this.title);
        // Both flags are set before the task is created, so they already hold their new values
        // when the task begins.
        this.activity.setConfirmPending(this.showHidden);
        this.activity.setSyncing(this.showDirs);
        CopyMoveTask2 copyMoveTask = new CopyMoveTask2(this.activity, this.sortAscending, this.keepSettings, linkedHashMap, this.activity.getPathDao(), this.useGrid, this.showDirs);
        // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of waiting on
        // the serial default; the files and title travel together as the single Pair parameter.
        copyMoveTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Pair[]{pair});
    }
}
