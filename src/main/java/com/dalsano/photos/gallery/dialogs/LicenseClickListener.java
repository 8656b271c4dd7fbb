/*
 * Click listener for one license entry: a click passes the entry's URL id and the stored activity
 * to DialogHelper.openLicense, which does the opening. The license, inflater, container and
 * activity are captured in the constructor, so each entry needs its own listener instance.
 */
package com.dalsano.photos.gallery.dialogs;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dalsano.photos.gallery.extensions.DialogHelper;
import com.dalsano.photos.gallery.models.License;

final class LicenseClickListener implements View.OnClickListener {
    final License license;
    final LayoutInflater inflater;
    final LinearLayout container;
    final Activity activity;

    LicenseClickListener(final License license, final LayoutInflater inflater, final LinearLayout container, final Activity activity) {
        this.license = license;
        this.inflater = inflater;
        this.container = container;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DialogHelper.openLicense(activity, license.getUrlId());
    }
}
