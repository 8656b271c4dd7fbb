/*
 * Open listener for the main search view. It logs the event and marks search as open on
 * MainActivity. It then styles the view's edit text with the hint color from preferences and a
 * cursor tinted from the search_cursor color resource.
 */
package com.dalsano.photos.gallery.activities;

import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.AppConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class MainSearchViewCallback extends Lambda implements Function1 {
    final MainSearchConfigurator configurator;

    MainSearchViewCallback(MainSearchConfigurator mainSearchConfigurator) {
        super(1);
        this.configurator = mainSearchConfigurator;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((ca.allanwang.kau.searchview.SearchView) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(ca.allanwang.kau.searchview.SearchView it) {
        timber.log.Timber.d("bigdx %s", "ACTIVITY_MAIN openListener");
        MainActivity.setSearchOpen(this.configurator.activity, true);
        // The edit text is looked up by the search library's own view id and cast to
        // AppCompatEditText, so a view with another type under that id would throw
        // ClassCastException.
        EditText editText = (AppCompatEditText) it.findViewById(R.id.kau_search_edit_text);
        editText.setHintTextColor(AppConfig.getPrefs(this.configurator.activity).getSearchHintText());
        ca.allanwang.kau.utils.ColorUtilsKt.tintCursor(editText, AppConfig.getColor(this.configurator.activity, R.color.search_cursor));
    }
}
