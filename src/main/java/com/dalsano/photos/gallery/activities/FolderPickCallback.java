/*
 * A one-argument callback that receives a picked path for SettingsActivity. An existing directory
 * goes to handleFolderPicked together with the captured key and both flags. Any other path,
 * including one that does not exist, goes to DialogHelper.handlePickedFile along with the saved
 * path that AppConfig keeps for the same two flags.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.extensions.DialogHelper;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FolderPickCallback extends Lambda implements Function1 {
    final SettingsActivity activity;
    final String key;
    /**
     * Passed to both branches and used to look up the saved path, so it must match the flag used
     * when the picker was opened.
     */
    final boolean includeHidden;
    /**
     * Used only with includeHidden to choose which saved path to read and, for directories, passed
     * on to handleFolderPicked.
     */
    final boolean checkMediaOnly;

    FolderPickCallback(SettingsActivity settingsActivity, String s, boolean z, boolean z1) {
        super(1);
        this.activity = settingsActivity;
        this.key = s;
        this.includeHidden = z;
        this.checkMediaOnly = z1;
    }

    @Override
    public Object invoke(Object o) {
        this.onFolderPicked((String) o);
        return Unit.INSTANCE;
    }

    public final void onFolderPicked(String it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        File file = new File(it);
        // File.isDirectory is false for missing paths, so a path that does not exist takes the
        // file branch.
        if (file.isDirectory()) {
            SettingsActivity.handleFolderPicked(this.activity, this.key, it, this.includeHidden, this.checkMediaOnly);
        } else {
            SettingsActivity settingsActivity = this.activity;
            String savedPath = AppConfig.getConfig(settingsActivity).getSavedPath(this.includeHidden, this.checkMediaOnly);
            DialogHelper.handlePickedFile(settingsActivity, it, savedPath, this.includeHidden);
        }
    }
}
