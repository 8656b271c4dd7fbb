/*
 * Runs when the main search view closes. It logs the event and restores MainActivity's toolbar
 * state, reaching the activity through the MainSearchConfigurator that created it. The path it
 * takes depends on whether folders are enabled, and both paths end by marking search as closed.
 */
package com.dalsano.photos.gallery.activities;

import androidx.appcompat.widget.Toolbar;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.helpers.AppPreferences;
import com.dalsano.photos.gallery.views.MyToolbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class MainDrawerCloseCallback extends Lambda implements Function1 {
    final MainSearchConfigurator configurator;

    MainDrawerCloseCallback(MainSearchConfigurator mainSearchConfigurator) {
        super(1);
        this.configurator = mainSearchConfigurator;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((ca.allanwang.kau.searchview.SearchView) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(ca.allanwang.kau.searchview.SearchView it) {
        timber.log.Timber.d("bigdx %s", "ACTIVITY_MAIN closeListener");
        // With folders disabled, the toggled flag is set and only the navigation icon is reset, to
        // the menu drawable tinted from preferences.
        if (!MainActivity.isFoldersEnabled(this.configurator.activity)) {
            MainActivity.Companion.setToggled(true);
            Toolbar myToolbar = (MyToolbar) this.configurator.activity.findViewCached(ViewIds.toolbar);
            myToolbar.setNavigationIcon(AppPreferences.getColoredDrawable(AppConfig.getPrefs(this.configurator.activity), R.drawable.ic_menu, false, 2, null));
        } else {
            // With folders enabled, the page is refreshed and the title reset only if the toggled
            // flag was set. The flag is then cleared, so a second close in a row skips the
            // refresh.
            if (MainActivity.Companion.isToggled()) {
                MainActivity.refreshActivePage(this.configurator.activity, false);
                MainActivity mainActivity = this.configurator.activity;
                String string = mainActivity.getString(R.string.app_name);
                mainActivity.setToolbarTitleAndIcon(string, R.drawable.ic_menu);
            }
            MainActivity.Companion.setToggled(false);
        }
        // Both branches reach this line, so the activity's search-open state is cleared whichever
        // path ran.
        MainActivity.setSearchOpen(this.configurator.activity, false);
    }
}
