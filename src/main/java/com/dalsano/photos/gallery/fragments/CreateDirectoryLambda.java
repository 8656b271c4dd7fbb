/*
 * Kotlin zero-argument callback that turns a picked path into a new Directory entry and saves it
 * through AddDirectoryRunnable on a new thread. The handler it holds links back to the
 * hidden-folders fragment, whose activity supplies the path's location.
 */
package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.extensions.PathUtils;
import com.dalsano.photos.gallery.models.Directory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CreateDirectoryLambda extends Lambda implements Function0 {
    final PathPickedHandler fragment;
    final String path;

    CreateDirectoryLambda(PathPickedHandler fragment, String path) {
        // Arity 0 matches Function0, so invoke takes no arguments.
        super(0);
        this.fragment = fragment;
        this.path = path;
    }

    @Override
    public Object invoke() {
        createDirectory();
        // Kotlin callers of a Function0 returning Unit expect Unit.INSTANCE back.
        return Unit.INSTANCE;
    }

    // Builds an empty directory entry for the path and saves it off the calling thread.
    public final void createDirectory() {
        // Only the path, the filename derived from it and its location are filled; every other
        // field starts as null, empty or zero.
        Directory directory = new Directory(null, path, "", PathUtils.getFilenameFromPath(path), 0, 0L, 0L, 0L, AppConfig.getPathLocation(HiddenFoldersFragment.getMainActivity(fragment.owner.owner), path), 0);
        // A fresh thread is started on each call and never awaited, so the insert may complete
        // after invoke returns.
        new Thread(new AddDirectoryRunnable(this, directory)).start();
    }
}
