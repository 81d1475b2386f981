// Stand-in for Banner 1.4's BannerConfig (com.youth.banner), which no registry here serves:
// only the members the app calls.
package com.youth.banner;

public final class BannerConfig {

    /** Banner style: no indicator is shown. */
    public static final int NOT_INDICATOR = 0;

    /** Indicator gravity: right-aligned (same value as android.view.Gravity.RIGHT). */
    public static final int RIGHT = android.view.Gravity.RIGHT;

    private BannerConfig() {
    }
}
