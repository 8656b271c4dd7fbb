/*
 * No-argument callback that defers BaseActivity.processItems on the captured activity, list and
 * flag until it is invoked. It holds the list reference rather than a copy, so changes made to
 * that list before invoke are included in the call.
 */
package com.dalsano.photos.gallery.activities;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DeferredListAction extends Lambda implements Function0 {
    final BaseActivity owner;
    final ArrayList items;
    final boolean flag;

    DeferredListAction(BaseActivity baseActivity, ArrayList arrayList, boolean z) {
        super(0);
        this.owner = baseActivity;
        this.items = arrayList;
        this.flag = z;
    }

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        BaseActivity.processItems(this.owner, this.items, this.flag);
    }
}
