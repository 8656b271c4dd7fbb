/*
 * Started on a new thread by FolderSelectListener. It sorts the directories of FoldersFragment
 * with AppConfig.sortDirectories and stores the sorted list back on the fragment.
 */
package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.extensions.AppConfig;

final class SaveDirectoryRunnable implements Runnable {
    final FolderSelectListener wrapper;

    SaveDirectoryRunnable(FolderSelectListener folderSelectListener) {
        this.wrapper = folderSelectListener;
    }

    @Override
    public final void run() {
        // The fragment is reached in two hops: from the listener to its CreateFolderLambda, then
        // to that object's fragment.
        FoldersFragment foldersFragment = this.wrapper.fragment.fragment;
        FoldersFragment.setDirectories(foldersFragment, AppConfig.sortDirectories(FoldersFragment.getMainActivity(foldersFragment), FoldersFragment.getDirectories(this.wrapper.fragment.fragment)));
    }
}
