/*
 * Completion callback for a move into a chosen destination. It resets the temporary folder path,
 * starts an asynchronous rescan of the destination and closes the activity.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.asynctasks.AsyncManager;
import com.dalsano.photos.gallery.extensions.AppConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MoveDestinationLambda extends Lambda implements Function3 {
    final MediaDeleteCallback callback;

    MoveDestinationLambda(MediaDeleteCallback callback) {
        super(3);
        this.callback = callback;
    }

    /**
     * The two flags are accepted but not used. A null destination makes the Kotlin check throw
     * before any state changes. The activity finishes right after the rescan is started, without
     * waiting for it to complete.
     */
    public final void moveTo(boolean firstFlag, boolean secondFlag, String destination) {
        Intrinsics.checkParameterIsNotNull(destination, "destination");
        AppConfig.getConfig(this.callback.activity).setTempFolderPath("");
        AsyncManager.asyncRescanFolder(this.callback.activity, destination);
        this.callback.activity.finish();
    }

    @Override
    public Object invoke(Object first, Object second, Object third) {
        moveTo(((Boolean) first).booleanValue(), ((Boolean) second).booleanValue(), (String) third);
        return Unit.INSTANCE;
    }
}
