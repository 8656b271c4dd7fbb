package com.dalsano.photos.gallery.fragments;

import android.view.View;

import com.dalsano.photos.gallery.extensions.ConfigProvider;
import com.dalsano.photos.gallery.models.Directory;

import kotlin.e.a.c_2;
import kotlin.e.b.j;
import kotlin.e.b.k;
import kotlin.p;

final class DirectoryClickListener extends k implements c_2 {
    final HiddenFoldersFragment fragment;

    DirectoryClickListener(HiddenFoldersFragment hiddenFoldersFragment) {
        super(2);
        this.fragment = hiddenFoldersFragment;
    }

    @Override
    public Object a(Object obj, Object obj2) {
        onDirectoryClick(obj, (View) obj2);
        return p.a;
    }

    public final void onDirectoryClick(Object obj, View view) {
        j.b(obj, "any");
        j.b(view, "view");
        // obj must be a Directory, or the cast throws ClassCastException. Clicking the folder that
        // is already current does nothing; only a different path opens a folder.
        String path = ((Directory) obj).getPath();
        if (!j.a((Object) path, (Object) ConfigProvider.getConfig(this.fragment).getCurrentFolder())) {
            HiddenFoldersFragment.openFolder(this.fragment, path);
        }
    }
}
