package com.dalsano.photos.gallery.adapters;

/**
 * Clears the albums adapter's updating flag when run. It holds no state other than the adapter
 * reference.
 */
final class DelayedRefreshRunnable implements Runnable {
    final AlbumsAdapter dirFragment;

    DelayedRefreshRunnable(AlbumsAdapter dirFragment) {
        this.dirFragment = dirFragment;
    }

    @Override
    public final void run() {
        dirFragment.setUpdating(false);
    }
}
