/*
 * Kotlin one-argument callback run when a grid option is chosen for the all-photos fragment. It
 * saves the option to config, rebuilds the options menu and the layout, then replaces the grid
 * adapter and asks the activity to refresh its fragments.
 */
package com.dalsano.photos.gallery.fragments;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.extensions.FragmentExtensions;
import com.dalsano.photos.gallery.views.MyRecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class GridResetLambda extends Lambda implements Function1 {
    final AllPhotosFragment2 fragment;

    GridResetLambda(AllPhotosFragment2 fragment) {
        super(1);
        this.fragment = fragment;
    }

    // Stores the chosen option, then drops the grid adapter so the grid is rebuilt.
    public final void onOptionSelected(Object it) {
        // The argument must be an Integer; null or any other type throws here before config is
        // touched.
        int value = ((Integer) it).intValue();
        FragmentExtensions.getConfig(fragment).setAllPhotosGridOption(value);
        // The activity rebuilds its menu so it shows the newly chosen option.
        AllPhotosFragment2.getMainActivity(fragment).invalidateOptionsMenu();
        AllPhotosFragment2.updateLayout(this.fragment);
        RecyclerView view = (MyRecyclerView) fragment.getRootView().findViewById(ViewIds.allphotos_grid);
        // Clearing the adapter first drops the old item views, so refreshAdapter starts the grid
        // with no views left from the old layout.
        view.setAdapter(null);
        AllPhotosFragment2.refreshAdapter(this.fragment);
        AllPhotosFragment2.getMainActivity(fragment).refreshFragments();
    }

    @Override
    public Object invoke(Object obj) {
        // Unwraps the Kotlin call and returns Unit, as Function1 requires.
        onOptionSelected(obj);
        return Unit.INSTANCE;
    }
}
