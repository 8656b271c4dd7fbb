/*
 * Completion callback for a move started from MediaActivity. When the first flag is true, it
 * clears the temp folder path, rescans the given destination and the captured one, reloads the
 * activity's media and broadcasts data_changed.
 */
package com.dalsano.photos.gallery.activities;

import android.content.Context;
import android.content.Intent;

import com.dalsano.photos.gallery.asynctasks.AsyncManager;
import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.extensions.DialogHelper;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

final class MediaMoveCallback extends Lambda implements Function3 {

    MediaMoveCallback(MediaActivity activity, String destination) {
        super(3);
        this.activity = activity;
        this.destination = destination;
    }

    private final MediaActivity activity;
    private final String destination;

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // The untyped arguments are cast in order to Boolean, Boolean and String, and a wrong type
        // throws ClassCastException.
        onMoveFinished(((Boolean) obj).booleanValue(), ((Boolean) obj2).booleanValue(), (String) obj3);
        return Unit.INSTANCE;
    }

    /**
     * The parameter shadows the field of the same name; both paths are rescanned, with the
     * captured one read through this.destination.
     */
    public final void onMoveFinished(boolean confirmed, boolean yesAll, String destination) {
        if (confirmed) {
            AppConfig.getConfig(activity).setTempFolderPath("");
            Context context = activity;
            int i = 6 ^ 2;
            AsyncManager.asyncRescanFolderMedia(context, (List) kotlin.collections.CollectionsKt.listOf(new String[]{destination, this.destination}));
            DialogHelper.rescanPath(activity, destination);
            MediaActivity.reloadMediaFor(activity);
            // MediaBroadcastReceiver, when registered with this manager, answers this action with
            // refreshItems.
            AppConfig.getBroadcastManager(activity).sendBroadcast(new Intent().setAction("data_changed"));
        }
    }
}
