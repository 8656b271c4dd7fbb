package com.dalsano.photos.gallery.adapters;

import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

/**
 * A fragment's security switch: the new state goes to SecuritySwitchCallback, which opens
 * SecurityActivity when the switch is turned on.
 */
final class SecuritySwitchListener implements CompoundButton.OnCheckedChangeListener {
    final Fragment host;

    SecuritySwitchListener(Fragment host) {
        this.host = host;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        new SecuritySwitchCallback(this).invoke(checked);
    }
}
