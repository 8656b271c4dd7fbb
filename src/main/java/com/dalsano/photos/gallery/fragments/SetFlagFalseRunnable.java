/*
 * Sets the config's flag to false, using the config reached from HiddenFoldersFragment. It reads
 * nothing else.
 */
package com.dalsano.photos.gallery.fragments;

import com.dalsano.photos.gallery.extensions.ConfigProvider;

final class SetFlagFalseRunnable implements Runnable {
    final HiddenFoldersFragment fragment;

    SetFlagFalseRunnable(HiddenFoldersFragment hiddenFoldersFragment) {
        this.fragment = hiddenFoldersFragment;
    }

    @Override
    public final void run() {
        ConfigProvider.getConfig(this.fragment).setFlag(false);
    }
}
