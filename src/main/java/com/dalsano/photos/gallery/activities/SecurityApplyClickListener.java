/*
 * Handles a tap in SecurityActivity. When password protection is on, it opens
 * DialogHelper.showDialog with a HiddenSwitchCallback, which flips the apply-hidden switch on a
 * true answer. When protection is off, the tap does nothing.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.extensions.DialogHelper;

final class SecurityApplyClickListener implements View.OnClickListener {
    final SecurityActivity activity;

    SecurityApplyClickListener(SecurityActivity securityActivity) {
        this.activity = securityActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (AppConfig.getConfig(this.activity).isPasswordProtectionOn()) {
            DialogHelper.showDialog(this.activity, new HiddenSwitchCallback(this));
        }
    }
}
