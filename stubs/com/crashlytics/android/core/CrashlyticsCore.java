// Stand-in for the Crashlytics core kit: not served by Maven. Holds the "disabled" flag only.
package com.crashlytics.android.core;

public class CrashlyticsCore {
    public static class Builder {
        public Builder disabled(boolean disabled) { return this; }

        public CrashlyticsCore build() { return new CrashlyticsCore(); }
    }
}
