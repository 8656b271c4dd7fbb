/*
 * Click listener that ignores the clicked view and calls HiddenFoldersFragment.openFilter on the
 * captured fragment.
 */
package com.dalsano.photos.gallery.fragments;

import android.view.View;

final class ToolbarClickListener implements View.OnClickListener {
    final HiddenFoldersFragment fragment;

    ToolbarClickListener(HiddenFoldersFragment hiddenFoldersFragment) {
        this.fragment = hiddenFoldersFragment;
    }

    @Override
    public final void onClick(View view) {
        HiddenFoldersFragment.openFilter(this.fragment);
    }
}
