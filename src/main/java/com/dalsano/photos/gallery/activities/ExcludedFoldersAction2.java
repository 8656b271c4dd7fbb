/*
 * Captures everything a file operation needs and runs it in two steps. First it registers the
 * result callback on the activity. Then it asks the activity to check access to the path, passing
 * ExcludedFoldersAction as the continuation that starts the operation. All fields are set once in
 * the constructor and read later by that continuation.
 */
package com.dalsano.photos.gallery.activities;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

final class ExcludedFoldersAction2 extends Lambda implements Function0 {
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

    ExcludedFoldersAction2(BaseActivity parent, Function3 callback, String path, ArrayList items, String title, boolean showFirst, boolean showSecond, boolean showThird, boolean showFourth, boolean showFifth) {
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
     * The callback is stored on the activity before the access check, so it is already in place
     * whenever the continuation reaches startFileOperation. If access is never granted, the
     * callback stays registered but no operation starts.
     */
    public final void runAction() {
        this.parent.setOperationCallback(this.callback);
        this.parent.checkPathAccess(this.path, new ExcludedFoldersAction(this));
    }

    @Override
    public Object invoke() {
        runAction();
        return Unit.INSTANCE;
    }
}
