/*
 * One-argument callback that receives the chosen target path and starts the copy on a new
 * background thread through CopyFilesRunnable. That runnable keeps this handler as its owner to
 * reach the adapter and the source path.
 */
package com.dalsano.photos.gallery.adapters;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class StartCopyHandler extends Lambda implements Function1 {
    final MediaAdapter fragment;
    final String path;

    StartCopyHandler(MediaAdapter fragment, String path) {
        super(1);
        this.fragment = fragment;
        this.path = path;
    }

    @Override
    public Object invoke(Object p1) {
        startCopy((String) p1);
        return Unit.INSTANCE;
    }

    public final void startCopy(String targetPath) {
        new Thread(new CopyFilesRunnable(this, targetPath)).start();
    }
}
