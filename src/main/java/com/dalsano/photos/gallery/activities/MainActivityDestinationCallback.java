/*
 * Three-argument callback that runs after a destination folder is chosen. When the first flag is
 * true, it clears the temp folder path, rescans both the destination and the captured folder,
 * handles the destination path, and refreshes the folders and photos of MainActivity. When the
 * first flag is false, nothing happens. The second flag is never read.
 */
package com.dalsano.photos.gallery.activities;

import android.content.Context;

import java.util.List;

import com.dalsano.photos.gallery.asynctasks.AsyncManager;
import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.extensions.DialogHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MainActivityDestinationCallback extends Lambda implements Function3 {
    final MainActivity activity;
    final String folderPath;

    MainActivityDestinationCallback(MainActivity mainActivity, String str) {
        super(3);
        this.activity = mainActivity;
        this.folderPath = str;
    }

    @Override
    public Object invoke(Object o, Object o1, Object o2) {
        onDestinationChosen(((Boolean) o).booleanValue(), ((Boolean) o1).booleanValue(), (String) o2);
        return Unit.INSTANCE;
    }

    public final void onDestinationChosen(boolean z, boolean z2, String str) {
        // A null destination throws even when the first flag is false, because the check runs
        // before the flag is tested.
        Intrinsics.checkParameterIsNotNull(str, "destination");
        if (z) {
            AppConfig.getConfig(this.activity).setTempFolderPath("");
            // Both the destination and the captured folder path are rescanned together, so both
            // listings pick up the change.
            AsyncManager.asyncRescanFolderMedia((Context) this.activity, (List) kotlin.collections.CollectionsKt.listOf(new String[]{str, this.folderPath}));
            DialogHelper.handleDestinationPath(this.activity, str);
            // Folders are refreshed before photos are reloaded, after the rescan has been started.
            this.activity.refreshFolders();
            this.activity.reloadMyPhotos();
        }
    }
}
