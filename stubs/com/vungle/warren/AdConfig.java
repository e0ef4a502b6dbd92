// Stand-in for the Vungle SDK: play settings and banner sizes.
package com.vungle.warren;

public class AdConfig {

    public enum AdSize {
        BANNER
    }
}
