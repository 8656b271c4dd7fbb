/*
 * Captures the arguments of one copy request and, when invoked with a path string, passes them
 * with that path to BaseActivity.copyFiles. The fields are fixed at construction, so each
 * invocation replays the same request, differing only in the path given.
 */
package com.dalsano.photos.gallery.extensions;

import com.dalsano.photos.gallery.activities.BaseActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

final class CopyFilesAction extends Lambda<Unit> implements Function1<String, Unit> {
    final BaseActivity activity;
    final ArrayList files;
    final String destination;
    final boolean overwrite;
    final boolean showHidden;
    final boolean isCopy;
    final Function3 callback;

    CopyFilesAction(BaseActivity activity, ArrayList files, String destination, boolean overwrite, boolean showHidden,
            boolean isCopy, Function3 callback) {
        super(1);
        this.activity = activity;
        this.files = files;
        this.destination = destination;
        this.overwrite = overwrite;
        this.showHidden = showHidden;
        this.isCopy = isCopy;
        this.callback = callback;
    }

    @Override
    public Unit invoke(String path) {
        copyFilesTo(path);
        return Unit.INSTANCE;
    }

    /**
     * An empty character array makes trimEnd remove nothing, so destination reaches copyFiles
     * unchanged. The fifth argument is always true. The sixth is read from AppConfig when the
     * action runs, not when it is built.
     */
    public final void copyFilesTo(String path) {
        activity.copyFiles(files, StringsKt.trimEnd(destination, new char[]{}), path, overwrite, true,
                AppConfig.getInstance(activity).getShowHidden(), showHidden, isCopy, callback);
    }
}
