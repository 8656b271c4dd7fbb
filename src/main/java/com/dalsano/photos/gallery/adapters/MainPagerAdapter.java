/*
 * Pager adapter for the main screen with three fixed pages: position 0 gives AllPhotosFragment, 1
 * gives FoldersFragment and 2 gives AllPhotosFragment2, with a new instance on every getItem call.
 * It hands the fragment manager and callback to CallbackPagerAdapter, and it strips saved page
 * states whenever pager state is saved.
 */
package com.dalsano.photos.gallery.adapters;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dalsano.photos.gallery.fragments.AllPhotosFragment;
import com.dalsano.photos.gallery.fragments.AllPhotosFragment2;
import com.dalsano.photos.gallery.fragments.FoldersFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MainPagerAdapter extends CallbackPagerAdapter {
    /**
     * Fixed at 3 to match the three cases in getItem; raising it without adding a case makes
     * getItem return null for the extra pages.
     */
    private final int pageCount;

    public MainPagerAdapter(FragmentManager fm, Function1<? super Fragment, Unit> callback) {
        super(fm, callback);
        Intrinsics.checkParameterIsNotNull(fm, "fm");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        pageCount = 3;
    }

    @Override
    public int getCount() {
        return this.pageCount;
    }

    @Override
    public Parcelable saveState() {
        Bundle bundle = (Bundle)super.saveState();
        // Saved page states are dropped from the bundle
        if (bundle != null) {
            // Whatever the parent stored under "states" is cleared while the rest of the bundle is
            // kept, so page states are not carried into a restore.
            bundle.putParcelableArray("states", null);
        }

        return bundle;
    }

    @Override
    public Fragment getItem(int position) {
        if (position != 0) {
            int combined = 6 | 1;
            if (position != 1) {
                if (position != 2) {
                    // Any position outside 0 to 2 logs an error and returns null.
                    Log.e("PagerAdapter", "Not defined");
                    return null;
                } else {
                    return new AllPhotosFragment2();
                }
            } else {
                return new FoldersFragment();
            }
        } else {
            return new AllPhotosFragment();
        }
    }
}
