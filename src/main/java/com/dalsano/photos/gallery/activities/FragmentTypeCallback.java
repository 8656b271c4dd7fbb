/*
 * Takes a fragment and stores it in MainActivity through setPhotosFragment, setFavsFragment or
 * setFoldersFragment, chosen by the fragment's class.
 */
package com.dalsano.photos.gallery.activities;

import androidx.fragment.app.Fragment;

import com.dalsano.photos.gallery.fragments.AllPhotosFragment;
import com.dalsano.photos.gallery.fragments.AllPhotosFragment2;
import com.dalsano.photos.gallery.fragments.FoldersFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FragmentTypeCallback extends Lambda implements Function1 {
    final MainActivity activity;

    FragmentTypeCallback(MainActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o) {
        // A non-Fragment argument throws ClassCastException here; a null one throws at the check
        // below.
        this.dispatchFragment((Fragment) o);
        return Unit.INSTANCE;
    }

    public final void dispatchFragment(Fragment it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // Any other fragment type is ignored.
        if (it instanceof AllPhotosFragment) {
            // The instanceof checks run in order and the first match wins, so a fragment matching
            // several tests is stored only once.
            MainActivity.setPhotosFragment(this.activity, (AllPhotosFragment) it);
        } else if (it instanceof AllPhotosFragment2) {
            MainActivity.setFavsFragment(this.activity, (AllPhotosFragment2) it);
        } else if (it instanceof FoldersFragment) {
            MainActivity.setFoldersFragment(this.activity, (FoldersFragment) it);
        }

    }
}
