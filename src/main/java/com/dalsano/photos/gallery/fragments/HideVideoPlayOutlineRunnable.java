/*
 * Fades the video fragment's play-outline icon to full transparency by animating its alpha to 0.
 */
package com.dalsano.photos.gallery.fragments;

import android.widget.ImageView;

import com.dalsano.photos.gallery.ViewIds;

final class HideVideoPlayOutlineRunnable implements Runnable {
    final VideoFragment fragment;

    HideVideoPlayOutlineRunnable(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ((ImageView) fragment.getContentView().findViewById(ViewIds.video_play_outline)).animate().alpha(0f).start();
    }
}
