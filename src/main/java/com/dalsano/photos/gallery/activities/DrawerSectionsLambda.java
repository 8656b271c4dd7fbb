/*
 * Builds the drawer's section header: a localized title, the identifier 199 and the secondary
 * drawer text color. invoke casts the header item and passes it to configure.
 */
package com.dalsano.photos.gallery.activities;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.AppConfig;

import co.zsmb.materialdrawerkt.draweritems.SectionDrawerItemKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DrawerSectionsLambda extends Lambda implements Function1 {
    final DrawerBuilder drawerBuilder;

    DrawerSectionsLambda(DrawerBuilder drawerBuilder) {
        super(1);
        this.drawerBuilder = drawerBuilder;
    }

    /**
     * The header gets no icon and no selection colors, unlike the primary entries. Only its name,
     * identifier and text color are set. A null header or a null string from getString makes the
     * Kotlin checks throw.
     */
    public final void configure(SectionDrawerItemKt header) {
        Intrinsics.checkParameterIsNotNull(header, "header");
        String string = this.drawerBuilder.activity.getString(R.string.drawer_sections);
        Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.drawer_sections)");
        header.setName(string);
        header.setIdentifier(199L);
        header.setTextColor(AppConfig.getConfig(this.drawerBuilder.activity).getDrawerSecondaryTextColor());
    }

    @Override
    public Object invoke(Object obj) {
        configure((SectionDrawerItemKt) obj);
        return Unit.INSTANCE;
    }
}
