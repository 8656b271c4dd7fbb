/*
 * Runnable that sets the system UI visibility flags on ViewPagerActivity's decor view. In
 * fullscreen mode on Oreo or later, a light status bar setting picks one flag set and anything
 * else picks a second set. Fullscreen before Oreo always uses that second set, and leaving
 * fullscreen uses a third set. Each branch fetches the window and decor view afresh and checks
 * that both are non-null.
 */
package com.dalsano.photos.gallery.activities;

import android.view.View;
import android.view.Window;

import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.helpers.MediaUtils;

import kotlin.jvm.internal.Intrinsics;

final class ViewPagerSystemUiUpdater implements Runnable {
    final ViewPagerActivity activity;
    final boolean fullscreen;

    ViewPagerSystemUiUpdater(ViewPagerActivity viewPagerActivity, boolean z) {
        this.activity = viewPagerActivity;
        this.fullscreen = z;
    }

    @Override
    public final void run() {
        Window window;
        View decorView;
        // When not fullscreen, the platform version and the light status bar setting are never
        // consulted.
        if (this.fullscreen) {
            if (MediaUtils.isOreoOrLater()) {
                // The light status bar setting matters only on Oreo or later, and older versions
                // get the same flags as the non-light case.
                if (AppConfig.getConfig(this.activity).isLightStatusBar()) {
                    window = this.activity.getWindow();
                    Intrinsics.checkExpressionValueIsNotNull((Object) window, "window");
                    decorView = window.getDecorView();
                    Intrinsics.checkExpressionValueIsNotNull((Object) decorView, "window.decorView");
                    decorView.setSystemUiVisibility(8964);
                } else {
                    window = this.activity.getWindow();
                    Intrinsics.checkExpressionValueIsNotNull((Object) window, "window");
                    decorView = window.getDecorView();
                    Intrinsics.checkExpressionValueIsNotNull((Object) decorView, "window.decorView");
                    decorView.setSystemUiVisibility(772);
                }
            } else {
                window = this.activity.getWindow();
                Intrinsics.checkExpressionValueIsNotNull((Object) window, "window");
                decorView = window.getDecorView();
                Intrinsics.checkExpressionValueIsNotNull((Object) decorView, "window.decorView");
                decorView.setSystemUiVisibility(772);
            }
        } else {
            window = this.activity.getWindow();
            Intrinsics.checkExpressionValueIsNotNull((Object) window, "window");
            decorView = window.getDecorView();
            Intrinsics.checkExpressionValueIsNotNull((Object) decorView, "window.decorView");
            decorView.setSystemUiVisibility(7687);
        }
    }
}
