/*
 * When invoked, starts SecurityActivity from MainActivity using an explicit intent built on the
 * application context. The activity itself makes the startActivity call, so the launch runs in the
 * activity's task.
 */
package com.dalsano.photos.gallery.activities;

import android.content.Intent;

final class OpenSecurityScreen extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final MainActivity activity;

    OpenSecurityScreen(MainActivity mainActivity) {
        super(0);
        this.activity = mainActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        openSecurityActivity();
        return kotlin.Unit.INSTANCE;
    }

    public final void openSecurityActivity() {
        MainActivity mainActivity = this.activity;
        mainActivity.startActivity(new Intent(mainActivity.getApplicationContext(), SecurityActivity.class));
    }
}
