/*
 * Receives the chosen folder path and stores it as the saved folder in the config. The config
 * belongs to the FoldersFragment reached through the captured CreateFolderLambda. It then starts a
 * new thread running SaveDirectoryRunnable.
 */
package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.extensions.ConfigProvider;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class FolderSelectListener extends Lambda implements Function1 {
    /**
     * SaveDirectoryRunnable reads this field to reach the FoldersFragment.
     */
    final CreateFolderLambda fragment;

    FolderSelectListener(CreateFolderLambda createFolderLambda) {
        super(1);
        this.fragment = createFolderLambda;
    }

    @Override
    public Object invoke(Object obj) {
        onFolderSelected((String) obj);
        return Unit.INSTANCE;
    }

    public final void onFolderSelected(String str) {
        Intrinsics.checkParameterIsNotNull(str, "it");
        ConfigProvider.getConfig(this.fragment.fragment).setSavedFolder(str);
        // The follow-up work runs on a separate thread, and this method returns without waiting
        // for it.
        new Thread(new SaveDirectoryRunnable(this)).start();
    }
}
