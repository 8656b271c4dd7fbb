/*
 * One-argument callback that opens the pro purchase page on the owning activity when called with
 * true. False does nothing, and a null argument fails while unboxing in invoke.
 */
package com.dalsano.photos.gallery.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PasswordToggleCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    final BaseActivity activity;

    PasswordToggleCallback(BaseActivity baseActivity) {
        super(1);
        this.activity = baseActivity;
    }

    @Override
    public Unit invoke(Boolean bool) {
        onToggled(bool.booleanValue());
        return Unit.INSTANCE;
    }

    public final void onToggled(boolean z) {
        if (z) {
            this.activity.openProPurchasePage();
        }
    }
}
