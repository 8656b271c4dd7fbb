// Stand-in for the LVL strict policy: LVL is no Maven artifact.
package com.google.android.vending.licensing;

public class StrictPolicy implements Policy {
}
