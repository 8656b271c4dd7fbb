/*
 * Listens to an animation that moves the viewer pager by fake dragging, and ends that drag when
 * the animation stops. When the pager lands on targetPosition, it finishes the page animation and
 * passes the animate flag along. Start and repeat events are ignored.
 */
package com.dalsano.photos.gallery.activities;

import android.animation.Animator;

import androidx.viewpager.widget.ViewPager;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.views.MyViewPager;

import kotlin.jvm.internal.Intrinsics;

public final class ViewPagerAnimatorListener implements Animator.AnimatorListener {
    final boolean animate;
    final ViewPagerActivity activity;
    /**
     * Page index the animation is meant to reach; compared with the pager's current item once the
     * drag has ended.
     */
    final int targetPosition;

    ViewPagerAnimatorListener(ViewPagerActivity viewPagerActivity, int targetPosition, boolean z) {
        this.activity = viewPagerActivity;
        this.targetPosition = targetPosition;
        this.animate = z;
    }

    /**
     * Cancel calls endFakeDrag without the isFakeDragging check and without catching exceptions,
     * unlike onAnimationEnd.
     */
    @Override
    public void onAnimationCancel(Animator animator) {
        ((MyViewPager) this.activity.findViewCached(R.id.view_pager)).endFakeDrag();
    }

    /**
     * The end handling runs only when viewPager.isFakeDragging() returns true; if the call on the pager throws,
     * the activity resets the pager instead.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        ViewPager viewPager = (MyViewPager) this.activity.findViewCached(R.id.view_pager);
        Intrinsics.checkExpressionValueIsNotNull(viewPager, "view_pager");
        if (viewPager.isFakeDragging()) {
            try {
                ((MyViewPager) this.activity.findViewCached(R.id.view_pager)).endFakeDrag();
            } catch (Exception unused) {
                ViewPagerActivity.resetViewPager(this.activity);
            }
            // The pager is looked up again after a possible reset, instead of reusing the earlier
            // reference.
            viewPager = (MyViewPager) this.activity.findViewCached(R.id.view_pager);
            Intrinsics.checkExpressionValueIsNotNull(viewPager, "view_pager");
            // If the drag stopped elsewhere, for example on current item 3 with a target of 4,
            // finishPageAnimation is not called.
            if (viewPager.getCurrentItem() == this.targetPosition) {
                ViewPagerActivity.finishPageAnimation(this.activity, this.animate);
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }
}
