/*
 * Runs when the search text is cleared. It logs the event and re-enables folders on MainActivity.
 * It returns true in every case, and the untyped invoke passes that Boolean back instead of Unit.
 */
package com.dalsano.photos.gallery.activities;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class MainTextClearedCallback extends Lambda implements Function1 {
    final MainSearchConfigurator configurator;

    MainTextClearedCallback(MainSearchConfigurator mainSearchConfigurator) {
        super(1);
        this.configurator = mainSearchConfigurator;
    }

    @Override
    public Object invoke(Object obj) {
        return invoke((ca.allanwang.kau.searchview.SearchView) obj);
    }

    public final boolean invoke(ca.allanwang.kau.searchview.SearchView it) {
        timber.log.Timber.d("bigdx %s", "ACTIVITY_MAIN textClearedCallback");
        MainActivity.setFoldersEnabled(this.configurator.activity, true);
        return true;
    }
}
