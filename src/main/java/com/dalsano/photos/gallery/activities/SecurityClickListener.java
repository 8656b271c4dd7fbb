/*
 * When password protection is on, a click shows the password dialog with a SecurityToggleCallback;
 * otherwise the click does nothing.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;

import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.extensions.DialogHelper;

final class SecurityClickListener implements View.OnClickListener {

	final SecurityActivity activity;

	SecurityClickListener(SecurityActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (AppConfig.getPrefs(this.activity).isPasswordProtection()) {
			DialogHelper.showPasswordDialog(this.activity, new SecurityToggleCallback(this));
		}
	}
}
