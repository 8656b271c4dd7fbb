/*
 * Click listener that ignores the clicked view and asks the recycle bin fragment to show its
 * filter dialog.
 */
package com.dalsano.photos.gallery.fragments;

import android.view.View;

final class RecycleBinClickListener implements View.OnClickListener {
    final RecycleBinFragment activity;

    RecycleBinClickListener(RecycleBinFragment fragment) {
        this.activity = fragment;
    }

    public final void onClick(View it) {
        RecycleBinFragment.showFilterDialogFor(this.activity);
    }
}
