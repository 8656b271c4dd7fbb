/*
 * Click handler for directory items in HiddenFoldersFragment. It takes the clicked item and its
 * view, reads the Directory's path, and opens that folder unless the path equals the current
 * folder stored in the config.
 */
package com.dalsano.photos.gallery.fragments;

import android.view.View;

import com.dalsano.photos.gallery.extensions.ConfigProvider;
import com.dalsano.photos.gallery.models.Directory;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class DirectoryClickListener extends Lambda implements Function2 {
    final HiddenFoldersFragment fragment;

    DirectoryClickListener(HiddenFoldersFragment hiddenFoldersFragment) {
        super(2);
        this.fragment = hiddenFoldersFragment;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        onDirectoryClick(obj, (View) obj2);
        return Unit.INSTANCE;
    }

    public final void onDirectoryClick(Object obj, View view) {
        Intrinsics.checkParameterIsNotNull(obj, "any");
        Intrinsics.checkParameterIsNotNull(view, "view");
        // The item is cast to Directory without a type check, so any other item type throws
        // ClassCastException.
        String path = ((Directory) obj).getPath();
        // areEqual compares with equals and treats two nulls as equal, so clicking the folder that
        // is already current does nothing.
        if (!Intrinsics.areEqual((Object) path, (Object) ConfigProvider.getConfig(this.fragment).getCurrentFolder())) {
            HiddenFoldersFragment.openFolder(this.fragment, path);
        }
    }
}
