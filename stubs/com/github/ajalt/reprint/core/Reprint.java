// Stand-in for Reprint (fingerprint authentication): not served by Maven. The fingerprint hardware
// is not rebuilt, so it reports no hardware and every authentication fails with NO_HARDWARE.
package com.github.ajalt.reprint.core;

import android.content.Context;

public class Reprint {
    public static void initialize(Context context) {}

    public static boolean isHardwarePresent() { return false; }

    public static boolean hasFingerprintRegistered() { return false; }

    public static void authenticate(AuthenticationListener listener) {
        listener.onFailure(AuthenticationFailureReason.NO_HARDWARE, true, null, 0, 0);
    }

    public static void cancelAuthentication() {}
}
