/*
 * Adds system-window insets on top of the current padding of PhotoVideoActivity's toolbar and
 * bottom action bar. It then clears the fragment holder's inset listener and returns the insets
 * with their system-window part consumed. Each view is looked up again through findViewCached for
 * every padding value read. The toolbar's bottom padding and the action bar's top padding are left
 * as they were.
 */
package com.dalsano.photos.gallery.activities;

import android.annotation.TargetApi;
import android.view.View;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.views.MyToolbar;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoVideoInsetsListener implements View.OnApplyWindowInsetsListener {
    final PhotoVideoActivity activity;

    PhotoVideoInsetsListener(PhotoVideoActivity photoVideoActivity) {
        this.activity = photoVideoActivity;
    }

    /**
     * TargetApi(20) matches the API level that introduced WindowInsets and this listener
     * interface, so the listener must only be attached on API 20 or later.
     */
    @Override
    @TargetApi(20)
    public WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        MyToolbar toolbar = (MyToolbar) this.activity.findViewCached(ViewIds.toolbar);
        MyToolbar toolbar2 = (MyToolbar) this.activity.findViewCached(ViewIds.toolbar);
        Intrinsics.checkExpressionValueIsNotNull(toolbar2, "toolbar");
        int paddingStart = toolbar2.getPaddingStart();
        if (windowInsets != null) {
            // pad the toolbar for the top and side system bars
            int systemWindowInsetLeft = paddingStart + windowInsets.getSystemWindowInsetLeft();
            MyToolbar toolbar3 = (MyToolbar) this.activity.findViewCached(ViewIds.toolbar);
            Intrinsics.checkExpressionValueIsNotNull(toolbar3, "toolbar");
            // Example: a current top padding of 16 px plus a 24 px status-bar inset gives the
            // toolbar a top padding of 40 px.
            int paddingTop = toolbar3.getPaddingTop() + windowInsets.getSystemWindowInsetTop();
            MyToolbar toolbar4 = (MyToolbar) this.activity.findViewCached(ViewIds.toolbar);
            Intrinsics.checkExpressionValueIsNotNull(toolbar4, "toolbar");
            int paddingEnd = toolbar4.getPaddingEnd() + windowInsets.getSystemWindowInsetRight();
            MyToolbar toolbar5 = (MyToolbar) this.activity.findViewCached(ViewIds.toolbar);
            Intrinsics.checkExpressionValueIsNotNull(toolbar5, "toolbar");
            toolbar.setPadding(systemWindowInsetLeft, paddingTop, paddingEnd, toolbar5.getPaddingBottom());
            // pad the bottom actions for the bottom and side system bars
            ConstraintLayout bottom_actions = (ConstraintLayout) this.activity.findViewCached(ViewIds.bottom_actions);
            ConstraintLayout bottom_actions2 = (ConstraintLayout) this.activity.findViewCached(ViewIds.bottom_actions);
            Intrinsics.checkExpressionValueIsNotNull(bottom_actions2, "bottom_actions");
            int paddingStart2 = bottom_actions2.getPaddingStart() + windowInsets.getSystemWindowInsetLeft();
            ConstraintLayout bottom_actions3 = (ConstraintLayout) this.activity.findViewCached(ViewIds.bottom_actions);
            Intrinsics.checkExpressionValueIsNotNull(bottom_actions3, "bottom_actions");
            int paddingTop2 = bottom_actions3.getPaddingTop();
            ConstraintLayout bottom_actions4 = (ConstraintLayout) this.activity.findViewCached(ViewIds.bottom_actions);
            Intrinsics.checkExpressionValueIsNotNull(bottom_actions4, "bottom_actions");
            int paddingEnd2 = bottom_actions4.getPaddingEnd() + windowInsets.getSystemWindowInsetRight();
            ConstraintLayout bottom_actions5 = (ConstraintLayout) this.activity.findViewCached(ViewIds.bottom_actions);
            Intrinsics.checkExpressionValueIsNotNull(bottom_actions5, "bottom_actions");
            // Example: a bottom padding of 8 px plus a 48 px navigation-bar inset gives the action
            // bar 56 px at the bottom.
            bottom_actions.setPadding(paddingStart2, paddingTop2, paddingEnd2, bottom_actions5.getPaddingBottom() + windowInsets.getSystemWindowInsetBottom());
            ((RelativeLayout) this.activity.findViewCached(ViewIds.fragment_holder)).setOnApplyWindowInsetsListener(null);
            // Returning the consumed copy stops views further along the dispatch from applying the
            // system-window insets again.
            WindowInsets consumeSystemWindowInsets = windowInsets.consumeSystemWindowInsets();
            Intrinsics.checkExpressionValueIsNotNull(consumeSystemWindowInsets, "insets.consumeSystemWindowInsets()");
            return consumeSystemWindowInsets;
        }
        // A null insets argument ends in a NullPointerException and leaves all padding untouched.
        Intrinsics.throwNpe();
        throw null;
    }
}
