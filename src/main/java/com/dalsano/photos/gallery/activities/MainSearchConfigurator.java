package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.AppConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the main search view: text and query listeners, colors and hint from preferences, and the
 * open, close and cleared callbacks.
 */
final class MainSearchConfigurator extends Lambda implements Function1 {
    final MainActivity activity;

    MainSearchConfigurator(MainActivity mainActivity) {
        super(1);
        this.activity = mainActivity;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((c.a.a.d.q.a_2) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(c.a.a.d.q.a_2 receiver) {
        receiver.b(new SearchTextListener(this));
        receiver.a(new SearchQueryListener(this));
        receiver.a(AppConfig.getPrefs(this.activity).getSearchBackground());
        receiver.b(AppConfig.getPrefs(this.activity).getIconActiveColorValue());
        receiver.a(this.activity.getString(R.string.search_photos));
        receiver.a(0L);
        receiver.c(R.string.kau_no_results_found);
        receiver.a(false);
        // The open, close and cleared callbacks all keep this configurator to reach the same
        // MainActivity.
        receiver.b(new MainSearchViewCallback(this));
        receiver.a(new MainDrawerCloseCallback(this));
        receiver.c(new MainTextClearedCallback(this));
    }
}
