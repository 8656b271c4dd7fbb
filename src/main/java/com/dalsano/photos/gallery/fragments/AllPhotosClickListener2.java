/*
 * Click handler that calls AllPhotosFragment.showFilterDialog for its fragment whenever clicked;
 * which view was clicked plays no part.
 */
package com.dalsano.photos.gallery.fragments;

import android.view.View;

final class AllPhotosClickListener2 implements View.OnClickListener {
    final AllPhotosFragment fragment;

    AllPhotosClickListener2(AllPhotosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AllPhotosFragment.showFilterDialog(fragment);
    }
}
