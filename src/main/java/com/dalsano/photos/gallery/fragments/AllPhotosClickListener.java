/*
 * Click listener that ignores the clicked view and asks the owning all-photos fragment to show its
 * filter dialog.
 */
package com.dalsano.photos.gallery.fragments;

import android.view.View;

final class AllPhotosClickListener implements View.OnClickListener {
    final AllPhotosFragment2 owner;

    AllPhotosClickListener(AllPhotosFragment2 fragment) {
        this.owner = fragment;
    }

    public final void onClick(View it) {
        AllPhotosFragment2.showFilterDialog(this.owner);
    }
}
