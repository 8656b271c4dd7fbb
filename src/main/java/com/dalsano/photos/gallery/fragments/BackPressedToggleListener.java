package com.dalsano.photos.gallery.fragments;

import android.view.View;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.extensions.ViewKt;

import kotlin.e.a.b_2;
import kotlin.e.b.j;
import kotlin.e.b.k;
import kotlin.p;

final class BackPressedToggleListener extends k implements b_2 {
    final HiddenFoldersFragment fragment;

    BackPressedToggleListener(HiddenFoldersFragment hiddenFoldersFragment) {
        super(1);
        this.fragment = hiddenFoldersFragment;
    }

    @Override
    public Object a(Object obj) {
        onOverlayToggled(((Boolean) obj).booleanValue());
        return p.a;
    }

    /**
     * False sends back navigation to the activity and leaves the overlay as is; true only hides
     * the hidden overlay and never goes back.
     */
    public final void onOverlayToggled(boolean z) {
        if (!z) {
            HiddenFoldersFragment.getMainActivity(this.fragment).onBackPressed();
            return;
        }
        View findViewById = this.fragment.getRootView().findViewById(ViewIds.hidden_overlay);
        j.a((Object) findViewById, "view.hidden_overlay");
        ViewKt.beGone(findViewById);
    }
}
