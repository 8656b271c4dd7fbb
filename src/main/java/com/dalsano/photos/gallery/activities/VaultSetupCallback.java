/*
 * Result handler for the vault disclaimer dialog. True starts SecurityActivity from the viewer
 * activity, reached through the owning VaultSetupAction, and false does nothing. A null argument
 * fails while unboxing in invoke.
 */
package com.dalsano.photos.gallery.activities;

import android.app.Activity;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class VaultSetupCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    final VaultSetupAction owner;

    VaultSetupCallback(VaultSetupAction owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(Boolean bool) {
        onResult(bool.booleanValue());
        return Unit.INSTANCE;
    }

    public final void onResult(boolean z) {
        if (z) {
            Activity activity = owner.activity;
            activity.startActivity(new Intent(activity, SecurityActivity.class));
        }
    }
}
