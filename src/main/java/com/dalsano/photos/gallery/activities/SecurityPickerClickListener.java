/*
 * On a tap, opens SecurityPickerDialog in SecurityActivity with the stored password hash and a
 * protection type, and hands the dialog's result to SecuritySetupResultHandler.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

import com.dalsano.photos.gallery.dialogs.SecurityPickerDialog;
import com.dalsano.photos.gallery.extensions.AppConfig;

final class SecurityPickerClickListener implements View.OnClickListener {
    final SecurityActivity activity;

    SecurityPickerClickListener(SecurityActivity securityActivity) {
        this.activity = securityActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // -1 is passed while protection is off. The stored type is read and sent only while
        // protection is on.
        int i = -1;
        if (AppConfig.getConfig(this.activity).isPasswordProtectionOn()) {
            i = AppConfig.getConfig(this.activity).getProtectionType();
        }
        SecurityActivity securityActivity = this.activity;
        new SecurityPickerDialog(securityActivity, AppConfig.getConfig(securityActivity).getPasswordHash(), i, new SecuritySetupResultHandler(this));
    }
}
