/*
 * Runnable, reached through a vault-unlock callback's owner, that shows a new VaultFragment in
 * MainActivity with the drawer_vault string as its title.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.fragments.VaultFragment;

import kotlin.jvm.internal.Intrinsics;

final class VaultFragmentRunnable implements Runnable {
    final MainVaultUnlockCallback parent;

    VaultFragmentRunnable(MainVaultUnlockCallback mainVaultUnlockCallback) {
        this.parent = mainVaultUnlockCallback;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.parent.owner.activity;
        VaultFragment vaultFragment = new VaultFragment();
        String string = this.parent.owner.activity.getString(R.string.drawer_vault);
        Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.drawer_vault)");
        // Each run creates a fresh VaultFragment rather than reusing an earlier one.
        MainActivity.showFragment(mainActivity, vaultFragment, "frag_vault", false, false, string);
    }
}
