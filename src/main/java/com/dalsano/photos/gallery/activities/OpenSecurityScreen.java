package com.dalsano.photos.gallery.activities;

import android.content.Intent;

final class OpenSecurityScreen extends kotlin.e.b.k implements kotlin.e.a.a_2 {
    final MainActivity activity;

    OpenSecurityScreen(MainActivity mainActivity) {
        super(0);
        this.activity = mainActivity;
    }

    @Override // kotlin.e.a.a_2
    public Object c() {
        openSecurityActivity();
        return kotlin.p.a;
    }

    /**
     * The application context only names the component. The activity itself performs the start.
     */
    public final void openSecurityActivity() {
        MainActivity mainActivity = this.activity;
        mainActivity.startActivity(new Intent(mainActivity.getApplicationContext(), SecurityActivity.class));
    }
}
