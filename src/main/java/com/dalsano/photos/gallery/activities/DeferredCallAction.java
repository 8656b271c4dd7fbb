/*
 * No-argument callback that, when invoked, runs BaseActivity.deleteWithConfirm with the activity,
 * items, confirm flag, title and permanent flag. It reads these from the owning
 * DeleteMediaCallback at call time, not at construction.
 */
package com.dalsano.photos.gallery.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DeferredCallAction extends Lambda implements Function0 {
    final DeleteMediaCallback owner;

    DeferredCallAction(DeleteMediaCallback deleteMediaCallback) {
        super(0);
        this.owner = deleteMediaCallback;
    }

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        BaseActivity.deleteWithConfirm(this.owner.activity, this.owner.items, this.owner.showConfirm, this.owner.title, this.owner.permanent);
    }
}
