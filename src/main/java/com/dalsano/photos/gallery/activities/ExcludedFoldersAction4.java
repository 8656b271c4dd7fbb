/*
 * Holds the activity, result callback, path, items, title and five display flags for a file
 * operation, and runs that operation in two steps. runAction installs the callback on the
 * activity, then requests access to the path. ExcludedFoldersAction3 is the continuation that
 * reads these fields back and calls startFileOperation.
 */
package com.dalsano.photos.gallery.activities;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

final class ExcludedFoldersAction4 extends Lambda implements Function0 {
    final BaseActivity parent;
    final Function3 callback;
    final String path;
    final ArrayList items;
    final String title;
    final boolean showFirst;
    final boolean showSecond;
    final boolean showThird;
    final boolean showFourth;
    final boolean showFifth;

    ExcludedFoldersAction4(BaseActivity parent, Function3 callback, String path, ArrayList items, String title, boolean showFirst, boolean showSecond, boolean showThird, boolean showFourth, boolean showFifth) {
        super(0);
        this.parent = parent;
        this.callback = callback;
        this.path = path;
        this.items = items;
        this.title = title;
        this.showFirst = showFirst;
        this.showSecond = showSecond;
        this.showThird = showThird;
        this.showFourth = showFourth;
        this.showFifth = showFifth;
    }

    /**
     * The order matters. The callback must already be on the activity when the continuation starts
     * the operation, so it is set before checkPathAccess is called.
     */
    public final void runAction() {
        this.parent.setOperationCallback(this.callback);
        this.parent.checkPathAccess(this.path, new ExcludedFoldersAction3(this));
    }

    @Override
    public Object invoke() {
        runAction();
        return Unit.INSTANCE;
    }
}
