/*
 * Runnable that switches the hidden-folders screen out of its empty state: both empty-text views
 * are hidden and the directory grid is made visible, with no check of any list contents.
 */
package com.dalsano.photos.gallery.fragments;

import android.view.View;

import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.extensions.ViewKt;
import com.dalsano.photos.gallery.views.MyRecyclerView;
import com.dalsano.photos.gallery.views.MyTextView;
import kotlin.jvm.internal.Intrinsics;

final class DirectoriesEmptyUpdater implements Runnable {
    final HiddenFoldersFragment owner;

    DirectoriesEmptyUpdater(HiddenFoldersFragment fragment) {
        this.owner = fragment;
    }

    public final void run() {
        // Each view is looked up from the fragment's root view at run time, so this must run after
        // that view exists and on the UI thread, where Android allows view changes.
        MyTextView textView = (MyTextView)this.owner.getRootView().findViewById(ViewIds.directories_empty_text_label);
        Intrinsics.checkExpressionValueIsNotNull(textView, "view.directories_empty_text_label");
        ViewKt.beGone((View)textView);
        textView = (MyTextView)this.owner.getRootView().findViewById(ViewIds.directories_empty_text);
        Intrinsics.checkExpressionValueIsNotNull(textView, "view.directories_empty_text");
        ViewKt.beGone((View)textView);
        MyRecyclerView grid = (MyRecyclerView)this.owner.getRootView().findViewById(ViewIds.directories_grid);
        Intrinsics.checkExpressionValueIsNotNull(grid, "view.directories_grid");
        ViewKt.beVisible((View)grid);
    }
}
