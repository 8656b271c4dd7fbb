package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.extensions.ConfigProvider;

import kotlin.e.a.b_2;
import kotlin.e.b.j;
import kotlin.e.b.k;
import kotlin.p;

final class FolderSelectListener extends k implements b_2 {
    final CreateFolderLambda fragment;

    FolderSelectListener(CreateFolderLambda createFolderLambda) {
        super(1);
        this.fragment = createFolderLambda;
    }

    @Override
    public Object a(Object obj) {
        onFolderSelected((String) obj);
        return p.a;
    }

    public final void onFolderSelected(String str) {
        j.b(str, "it");
        ConfigProvider.getConfig(this.fragment.fragment).setSavedFolder(str);
        // The saved folder is stored on the calling thread; sorting the directories runs on a new
        // thread, so this call returns at once.
        new Thread(new SaveDirectoryRunnable(this)).start();
    }
}
