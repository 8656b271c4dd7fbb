/*
 * Listens for system UI visibility changes on PhotoVideoActivity and passes whether the fullscreen
 * flag is set to the activity's current MediumFragment, if there is one.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

import com.dalsano.photos.gallery.fragments.MediumFragment;

final class PhotoVideoUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    final PhotoVideoActivity activity;

    PhotoVideoUiVisibilityListener(PhotoVideoActivity photoVideoActivity) {
        this.activity = photoVideoActivity;
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        // flag 4 is the fullscreen system UI flag
        boolean isFullscreen = (visibility & 4) != 0;
        MediumFragment mediumFragment = PhotoVideoActivity.getMediumFragment(this.activity);
        // When there is no fragment yet, the change is dropped rather than kept for later.
        if (mediumFragment != null) {
            mediumFragment.setFragmentVisible(isFullscreen);
        }
    }
}
