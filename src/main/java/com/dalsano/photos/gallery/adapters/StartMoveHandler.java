/*
 * One-argument callback that receives the chosen target path and starts the move on a new
 * background thread through MoveFilesRunnable. That runnable reaches the albums adapter and the
 * source path through this handler.
 */
package com.dalsano.photos.gallery.adapters;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class StartMoveHandler extends Lambda implements Function1 {
    final AlbumsAdapter dirFragment;
    final String path;

    StartMoveHandler(AlbumsAdapter dirAdapter, String path) {
        super(1);
        this.dirFragment = dirAdapter;
        this.path = path;
    }

    @Override
    public Object invoke(Object p1) {
        startMove((String) p1);
        return Unit.INSTANCE;
    }

    public final void startMove(String targetPath) {
        new Thread(new MoveFilesRunnable(this, targetPath)).start();
    }
}
