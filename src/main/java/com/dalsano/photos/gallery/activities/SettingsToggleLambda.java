/*
 * Applies a confirmed add or remove of a folder path in AppConfig, then refreshes the setting
 * identified by nextTag.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.extensions.AppConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SettingsToggleLambda extends Lambda implements Function1 {
    final SettingsActivity activity;
    final boolean isAdding;
    final String folder;
    final String nextTag;

    SettingsToggleLambda(SettingsActivity activity, boolean isAdding, String folder, String nextTag) {
        super(1);
        this.activity = activity;
        this.isAdding = isAdding;
        this.folder = folder;
        this.nextTag = nextTag;
    }

    /**
     * When the answer is false, nothing changes and no refresh happens. When it is true, isAdding
     * chooses addFolderPath or removeFolderPath for the same folder, and the refresh always
     * follows either change.
     */
    public final void onConfirmed(boolean it) {
        if (it) {
            if (this.isAdding) {
                AppConfig.getConfig(this.activity).addFolderPath(this.folder);
            } else {
                AppConfig.getConfig(this.activity).removeFolderPath(this.folder);
            }
            SettingsActivity.refreshSetting(this.activity, this.nextTag);
        }
    }

    @Override
    public Object invoke(Object obj) {
        onConfirmed(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }
}
