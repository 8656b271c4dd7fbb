/*
 * Handles a Boolean result for HiddenFoldersFragment. False sends a back press to the main
 * activity. True hides the hidden-folders overlay view. Exactly one of the two actions runs on
 * each call.
 */
package com.dalsano.photos.gallery.fragments;

import android.view.View;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.extensions.ViewKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class BackPressedToggleListener extends Lambda implements Function1 {
    final HiddenFoldersFragment fragment;

    BackPressedToggleListener(HiddenFoldersFragment hiddenFoldersFragment) {
        super(1);
        this.fragment = hiddenFoldersFragment;
    }

    @Override
    public Object invoke(Object obj) {
        onOverlayToggled(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }

    public final void onOverlayToggled(boolean z) {
        // The early return stops the overlay lookup below from running after the back press has
        // been sent.
        if (!z) {
            HiddenFoldersFragment.getMainActivity(this.fragment).onBackPressed();
            return;
        }
        View findViewById = this.fragment.getRootView().findViewById(ViewIds.hidden_overlay);
        Intrinsics.checkExpressionValueIsNotNull((Object) findViewById, "view.hidden_overlay");
        ViewKt.beGone(findViewById);
    }
}
