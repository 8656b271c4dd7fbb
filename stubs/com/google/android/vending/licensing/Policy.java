// Stand-in for the LVL licence policy: LVL is no Maven artifact. Only the answer codes.
package com.google.android.vending.licensing;

public interface Policy {
    int LICENSED = 0x0100;
    int NOT_LICENSED = 0x0231;
}
