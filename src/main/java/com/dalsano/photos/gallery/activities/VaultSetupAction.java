/*
 * Opens the vault from the viewer. It first marks in the config that the vault was requested. With
 * a stored vault password it opens the vault at once. Otherwise it shows a disclaimer
 * confirmation, whose result VaultSetupCallback handles by starting the security screen on a
 * positive answer.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.dialogs.ConfirmationDialog;
import com.dalsano.photos.gallery.extensions.AppConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class VaultSetupAction extends Lambda<Unit> implements Function0<Unit> {
    final ViewPagerActivity activity;

    VaultSetupAction(ViewPagerActivity viewPagerActivity) {
        super(0);
        this.activity = viewPagerActivity;
    }

    @Override
    public Unit invoke() {
        showVaultSetup();
        return Unit.INSTANCE;
    }

    public final void showVaultSetup() {
        // The flag is set before the password check, so it is recorded on both paths.
        AppConfig.getConfig(this.activity).setVaultRequested(true);
        if (AppConfig.getConfig(this.activity).hasVaultPassword()) {
            ViewPagerActivity.openVault(this.activity);
            return;
        }
        new ConfirmationDialog(this.activity, R.string.vault_password_disclaimer, R.string.setup, 0, new VaultSetupCallback(this), 8, null);
    }
}
