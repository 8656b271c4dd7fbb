/*
 * Picasso result listener for a PhotoFragment load. A failure while the fragment has a context
 * logs a debug line and falls back to loadWithGlide with the retry flag. A success sets the photo
 * view's zoom and may schedule the zoomable view.
 */
package com.dalsano.photos.gallery.fragments;

import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.Callback;

import com.dalsano.photos.gallery.ViewIds;
import timber.log.Timber;

public final class PicassoLoadCallback implements Callback {
   final PhotoFragment fragment;
   final boolean retryWithGlide;

   PicassoLoadCallback(PhotoFragment fragment, boolean retryWithGlide) {
      this.fragment = fragment;
      this.retryWithGlide = retryWithGlide;
   }

   @Override
   public void onError(Exception e) {
      // If getContext() is null, the error is ignored without logging.
      if (this.fragment.getContext() != null) {
         StringBuilder message = new StringBuilder();
         message.append("frag_all_photos load failed on picasso, try ");
         message.append("glide");
         Timber.d("bigdx %s", new Object[]{message.toString()});
         PhotoFragment.loadWithGlide(this.fragment, this.retryWithGlide);
      }

   }

   @Override
   public void onSuccess() {
      PhotoView photoView = (PhotoView)this.fragment.getRootView().findViewById(ViewIds.photo_view);
      boolean zoomable;
      // Zoom is turned on only for an image with nonzero rotation degrees; an unrotated image gets
      // zoom off here.
      if (this.fragment.getRotationDegrees() != 0) {
         zoomable = true;
      } else {
         zoomable = false;
      }

      photoView.setZoomable(zoomable);
      // Schedules the zoomable view only when all three conditions hold: the fragment is visible,
      // the rotation is 0, and retryWithGlide is true.
      if ((PhotoFragment.isFragmentVisible(this.fragment)) && this.fragment.getRotationDegrees() == 0 && this.retryWithGlide) {
         PhotoFragment.scheduleZoomableView(this.fragment);
      }

   }
}
