/*
 * Configures the main screen's SearchView.Configs, passed in as receiver. It wires the text and
 * query listeners and the open, close and text-cleared callbacks. It also applies colors from
 * MainActivity preferences and hint text from its resources. Each callback receives this
 * configurator and reads its activity field to reach MainActivity.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.AppConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class MainSearchConfigurator extends Lambda implements Function1 {
    final MainActivity activity;

    MainSearchConfigurator(MainActivity mainActivity) {
        super(1);
        this.activity = mainActivity;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((ca.allanwang.kau.searchview.SearchView.Configs) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(ca.allanwang.kau.searchview.SearchView.Configs receiver) {
        receiver.setTextCallback(new SearchTextListener(this));
        receiver.setSearchCallback(new SearchQueryListener(this));
        receiver.setBackgroundColor(AppConfig.getPrefs(this.activity).getSearchBackground());
        receiver.setForegroundColor(AppConfig.getPrefs(this.activity).getIconActiveColorValue());
        receiver.setHintText(this.activity.getString(R.string.search_photos));
        // A debounce interval of zero passes each text change to the text callback without delay.
        receiver.setTextDebounceInterval(0L);
        receiver.setNoResultsFound(R.string.kau_no_results_found);
        receiver.setWithDivider(false);
        receiver.setOpenListener(new MainSearchViewCallback(this));
        receiver.setCloseListener(new MainDrawerCloseCallback(this));
        receiver.setTextClearedCallback(new MainTextClearedCallback(this));
    }
}
