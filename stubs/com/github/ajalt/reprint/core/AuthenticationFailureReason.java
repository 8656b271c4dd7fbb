// Stand-in for Reprint's failure reasons: not served by Maven. The reasons the app reacts to,
// plus the one this stand-in reports.
package com.github.ajalt.reprint.core;

public enum AuthenticationFailureReason {
    NO_HARDWARE, AUTHENTICATION_FAILED, LOCKED_OUT
}
