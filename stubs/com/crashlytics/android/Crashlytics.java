// Stand-in for Crashlytics (Fabric crash reporting): not served by Maven. No reports are sent;
// log lines go to logcat. Only the members the app calls.
package com.crashlytics.android;

import android.util.Log;

import com.crashlytics.android.core.CrashlyticsCore;

public class Crashlytics {
    public static void log(int priority, String tag, String msg) { Log.println(priority, tag, msg); }

    public static void logException(Throwable throwable) {}

    public static void setBool(String key, boolean value) {}

    public static void setInt(String key, int value) {}

    public static void setString(String key, String value) {}

    public static class Builder {
        public Builder core(CrashlyticsCore core) { return this; }

        public Crashlytics build() { return new Crashlytics(); }
    }
}
