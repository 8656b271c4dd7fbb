package com.dalsano.photos.gallery.adapters;

/**
 * Clears the media adapter's updating flag when run, on whichever thread executes it.
 */
final class DelayedUpdateRunnable implements Runnable {
    final MediaAdapter fragment;

    DelayedUpdateRunnable(MediaAdapter fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.setUpdating(false);
    }
}
