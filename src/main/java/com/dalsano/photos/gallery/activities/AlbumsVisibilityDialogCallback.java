/*
 * A no-argument Kotlin function object: invoking it starts ExcludedFolders from the owning
 * listener's activity, builds the intent with that activity's application context, and returns
 * Unit.
 */
package com.dalsano.photos.gallery.activities;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * After the albums-visibility notice is read, the included and excluded folders screen opens.
 */
final class AlbumsVisibilityDialogCallback extends Lambda<Unit> implements Function0<Unit> {
    final SettingsVisibilityClickListener owner;

    AlbumsVisibilityDialogCallback(SettingsVisibilityClickListener owner) {
        // Gives Kotlin's Lambda base an arity of 0, which matches Function0.
        super(0);
        this.owner = owner;
    }

    @Override
    public Unit invoke() {
        this.owner.activity.startActivity(new Intent(this.owner.activity.getApplicationContext(), ExcludedFolders.class));
        return Unit.INSTANCE;
    }
}
