/*
 * Continuation for ExcludedFoldersAction4. After the path check, it starts the file operation on
 * the activity with the items, title and five flags that its parent captured.
 */
package com.dalsano.photos.gallery.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ExcludedFoldersAction3 extends Lambda implements Function0 {
    final ExcludedFoldersAction4 parent;

    ExcludedFoldersAction3(ExcludedFoldersAction4 parent) {
        super(0);
        this.parent = parent;
    }

    /**
     * The path itself is not passed on. Only the preceding access check used it.
     */
    public final void runAction() {
        ExcludedFoldersAction4 parent = this.parent;
        BaseActivity.startFileOperation(parent.parent, parent.items, parent.title, parent.showFirst, parent.showSecond, parent.showThird, parent.showFourth, this.parent.showFifth);
    }

    @Override
    public Object invoke() {
        runAction();
        return Unit.INSTANCE;
    }
}
