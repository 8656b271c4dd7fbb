/*
 * Starts the app under Robolectric and checks that the Application the environment built is the
 * very instance that App hands out through both of its accessors.
 */
package com.dalsano.photos.gallery;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start under Robolectric: the manifest's Application runs onCreate. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void applicationStartsAndKeepsItsInstance() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.getInstanceOrNull());
        assertSame(app, App.Companion.getInstance());
        // Only logs the package name; nothing is asserted on it.
        System.out.println("App started: " + app.getPackageName());
    }
}
