// Stand-in for the ad-request placeholder the code calls where ads were loaded: not a Maven
// artifact. Does nothing.
package com;

public final class PinkiePie {
    private PinkiePie() {}

    public static void DianePie() {}
}
