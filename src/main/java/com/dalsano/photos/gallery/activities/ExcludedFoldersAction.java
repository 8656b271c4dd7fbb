/*
 * Second step of an access-checked file operation. Once ExcludedFoldersAction2 has passed the path
 * check, this action reads every value that parent captured and starts the operation on the
 * activity.
 */
package com.dalsano.photos.gallery.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ExcludedFoldersAction extends Lambda implements Function0 {
    final ExcludedFoldersAction2 parent;

    ExcludedFoldersAction(ExcludedFoldersAction2 parent) {
        super(0);
        this.parent = parent;
    }

    /**
     * The path is not forwarded here. It was needed only for the access check that ran before this
     * continuation.
     */
    public final void runAction() {
        ExcludedFoldersAction2 parent = this.parent;
        BaseActivity.startFileOperation(parent.parent, parent.items, parent.title, parent.showFirst, parent.showSecond, parent.showThird, parent.showFourth, this.parent.showFifth);
    }

    @Override
    public Object invoke() {
        runAction();
        return Unit.INSTANCE;
    }
}
