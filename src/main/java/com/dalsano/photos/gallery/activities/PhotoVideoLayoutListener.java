/*
 * One-shot layout listener that keeps the viewer's toolbar and bottom action bar clear of the area
 * outside the visible window frame. It measures the gap between each edge of the frame from
 * getVisibleFrame and the matching edge of the fragment holder. It then adds those gaps to the
 * existing padding of the two bars and unregisters itself.
 */
package com.dalsano.photos.gallery.activities;

import android.app.Activity;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.views.MyToolbar;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoVideoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final PhotoVideoActivity activity;

  PhotoVideoLayoutListener(final PhotoVideoActivity photoVideoActivity) {
    this.activity = photoVideoActivity;
  }

  @Override
  public void onGlobalLayout() {
    // Indices 0 to 3 of the frame are read as left, top, right and bottom, and the holder's edges
    // are compared in the same order.
    final int[] frame = this.activity.getVisibleFrame((Activity) this.activity);
    // The array holds one inset per edge in that order. Math.abs keeps each inset non-negative
    // whichever side of the holder edge the frame lies on; for example, a frame top of 0 against a
    // holder top of 72 gives a top inset of 72.
    final int[] array = {0, 0, 0, 0};
    final int left = frame[0];
    final RelativeLayout relativeLayout = (RelativeLayout) this.activity.findViewCached(ViewIds.fragment_holder);
    Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "fragment_holder");
    array[0] = Math.abs(left - relativeLayout.getLeft());
    final int top = frame[1];
    final RelativeLayout relativeLayout2 = (RelativeLayout) this.activity.findViewCached(ViewIds.fragment_holder);
    Intrinsics.checkExpressionValueIsNotNull(relativeLayout2, "fragment_holder");
    array[1] = Math.abs(top - relativeLayout2.getTop());
    final int right = frame[2];
    final RelativeLayout relativeLayout3 = (RelativeLayout) this.activity.findViewCached(ViewIds.fragment_holder);
    Intrinsics.checkExpressionValueIsNotNull(relativeLayout3, "fragment_holder");
    array[2] = Math.abs(right - relativeLayout3.getRight());
    final int bottom = frame[3];
    final RelativeLayout relativeLayout4 = (RelativeLayout) this.activity.findViewCached(ViewIds.fragment_holder);
    Intrinsics.checkExpressionValueIsNotNull(relativeLayout4, "fragment_holder");
    array[3] = Math.abs(bottom - relativeLayout4.getBottom());
    final MyToolbar myToolbar = (MyToolbar) this.activity.findViewCached(ViewIds.toolbar);
    final MyToolbar myToolbar2 = (MyToolbar) this.activity.findViewCached(ViewIds.toolbar);
    Intrinsics.checkExpressionValueIsNotNull(myToolbar2, "toolbar");
    // The toolbar gets the left, top and right insets added to its current padding, and its bottom
    // padding is left as it is. For example, a start padding of 16 plus an inset of 0 stays 16,
    // while a top padding of 0 plus an inset of 72 becomes 72.
    final int paddingStart = myToolbar2.getPaddingStart() + array[0];
    final MyToolbar myToolbar3 = (MyToolbar) this.activity.findViewCached(ViewIds.toolbar);
    Intrinsics.checkExpressionValueIsNotNull(myToolbar3, "toolbar");
    final int paddingTop = myToolbar3.getPaddingTop() + array[1];
    final MyToolbar myToolbar4 = (MyToolbar) this.activity.findViewCached(ViewIds.toolbar);
    Intrinsics.checkExpressionValueIsNotNull(myToolbar4, "toolbar");
    final int paddingEnd = myToolbar4.getPaddingEnd() + array[2];
    final MyToolbar myToolbar5 = (MyToolbar) this.activity.findViewCached(ViewIds.toolbar);
    Intrinsics.checkExpressionValueIsNotNull(myToolbar5, "toolbar");
    myToolbar.setPadding(paddingStart, paddingTop, paddingEnd, myToolbar5.getPaddingBottom());
    // The bottom bar gets the left, right and bottom insets added, and its top padding is kept
    // unchanged.
    final ConstraintLayout constraintLayout = (ConstraintLayout) this.activity.findViewCached(ViewIds.bottom_actions);
    final ConstraintLayout constraintLayout2 = (ConstraintLayout) this.activity.findViewCached(ViewIds.bottom_actions);
    Intrinsics.checkExpressionValueIsNotNull(constraintLayout2, "bottom_actions");
    final int paddingStart2 = constraintLayout2.getPaddingStart() + array[0];
    final ConstraintLayout constraintLayout3 = (ConstraintLayout) this.activity.findViewCached(ViewIds.bottom_actions);
    Intrinsics.checkExpressionValueIsNotNull(constraintLayout3, "bottom_actions");
    final int paddingTop2 = constraintLayout3.getPaddingTop();
    final ConstraintLayout constraintLayout4 = (ConstraintLayout) this.activity.findViewCached(ViewIds.bottom_actions);
    Intrinsics.checkExpressionValueIsNotNull(constraintLayout4, "bottom_actions");
    final int paddingEnd2 = constraintLayout4.getPaddingEnd() + array[2];
    final ConstraintLayout constraintLayout5 = (ConstraintLayout) this.activity.findViewCached(ViewIds.bottom_actions);
    Intrinsics.checkExpressionValueIsNotNull(constraintLayout5, "bottom_actions");
    constraintLayout.setPadding(paddingStart2, paddingTop2, paddingEnd2, constraintLayout5.getPaddingBottom() + array[3]);
    final RelativeLayout relativeLayout5 = (RelativeLayout) this.activity.findViewCached(ViewIds.fragment_holder);
    Intrinsics.checkExpressionValueIsNotNull(relativeLayout5, "fragment_holder");
    // Removal after the first pass is required. The padding is added to the current values, so
    // each further layout callback would grow the padding again.
    relativeLayout5.getViewTreeObserver().removeOnGlobalLayoutListener(this);
  }
}
