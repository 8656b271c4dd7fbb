/*
 * Holds the application singleton and, when the process starts, sets up Reprint, event logging and
 * crash reporting, then attaches device and build details to crash reports. onCreate stores the
 * instance and builds the DeviceInfo before it calls configureBuildInfo, which reads that field.
 * Companion.getInstance returns the stored instance, or throws if onCreate has not run yet.
 */
package com.dalsano.photos.gallery;

import androidx.multidex.MultiDexApplication;

import com.dalsano.photos.gallery.util.CrashReporter;
import com.dalsano.photos.gallery.util.DeviceInfo;
import com.dalsano.photos.gallery.util.FirebaseEventLogger;
import com.github.ajalt.reprint.core.Reprint;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class App extends MultiDexApplication {

    /**
     * Static accessor that works like getInstanceOrNull but throws instead of returning null.
     */
    public static final class Companion
    {
        private Companion()
        {
        }

        public Companion(DefaultConstructorMarker marker)
        {
            this();
        }

        public final App getInstance()
        {
            App app = App.getInstanceOrNull();
            if (app == null) {
                // Throws when no instance has been stored, which is the case before App.onCreate
                // runs, so getInstance never hands back null.
                Intrinsics.throwUninitializedPropertyAccessException("instance");
            }

            return app;
        }
    }
    /**
     * Assigned once in onCreate and null until then, which getInstanceOrNull passes straight to
     * callers.
     */
    private static App instance;
    public static final Companion Companion = new Companion(null);
    /**
     * Created in onCreate before configureBuildInfo runs; each read in configureBuildInfo checks
     * it again and throws if it is still null.
     */
    private DeviceInfo deviceInfo;

    public static final App getInstanceOrNull()
    {
        return instance;
    }

    private final void configureBuildInfo()
    {
        // The reporter is initialised before any key is set, so every setter below runs against an
        // initialised reporter.
        CrashReporter.INSTANCE.init(this);
        CrashReporter.INSTANCE.setCrashlyticsBool("DEV_BUILD", false);
        CrashReporter reporter = CrashReporter.INSTANCE;
        DeviceInfo info = deviceInfo;
        if (info == null) {
            Intrinsics.throwUninitializedPropertyAccessException("deviceInfo");
        }

        reporter.setCrashlyticsString("DEVICE_MANUFACTURER", info.getManufacturer());
        reporter = CrashReporter.INSTANCE;
        info = deviceInfo;
        if (info == null) {
            Intrinsics.throwUninitializedPropertyAccessException("deviceInfo");
        }

        reporter.setCrashlyticsString("DEVICE_MODEL", info.getModel());
        reporter = CrashReporter.INSTANCE;
        info = deviceInfo;
        if (info == null) {
            Intrinsics.throwUninitializedPropertyAccessException("deviceInfo");
        }

        reporter.setCrashlyticsString("DEVICE_OS_NAME", info.getOsInfo());
        reporter = CrashReporter.INSTANCE;
        info = deviceInfo;
        if (info == null) {
            Intrinsics.throwUninitializedPropertyAccessException("deviceInfo");
        }

        reporter.setCrashlyticsString("DEVICE_OS_VERSION", info.getOsVersion());
        reporter = CrashReporter.INSTANCE;
        info = deviceInfo;
        if (info == null) {
            Intrinsics.throwUninitializedPropertyAccessException("deviceInfo");
        }

        // The SDK level is an int and is stored as its decimal string, so 29 becomes "29".
        reporter.setCrashlyticsString("DEVICE_SDK_VERSION", String.valueOf(info.getSdkVersion()));
        reporter = CrashReporter.INSTANCE;
        info = deviceInfo;
        if (info == null) {
            Intrinsics.throwUninitializedPropertyAccessException("deviceInfo");
        }

        reporter.setCrashlyticsString("DEVICE_LOCALE", info.getLocale());
        // The build code and name are literals in this method and are not read from the package.
        CrashReporter.INSTANCE.setCrashlyticsInt("BUILD_VERSION_CODE", 136);
        CrashReporter.INSTANCE.setCrashlyticsString("BUILD_VERSION_NAME", "1.0.2.5");
        reporter = CrashReporter.INSTANCE;
        String packageName = this.getPackageName();
        Intrinsics.checkExpressionValueIsNotNull(packageName, "packageName");
        reporter.setCrashlyticsString("BUILD_PACKAGE", packageName);
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Stored first so that getInstance works for any code reached from the steps below.
        instance = this;
        this.deviceInfo = new DeviceInfo(this);
        Reprint.initialize(this);
        FirebaseEventLogger.INSTANCE.init(this);
        FirebaseEventLogger.INSTANCE.logAppOpen();
        // Runs last because it reads deviceInfo, which is assigned above; calling it earlier would
        // throw the uninitialised-property exception.
        this.configureBuildInfo();
    }
}
