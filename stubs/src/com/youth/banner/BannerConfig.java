// Stand-in for Banner 1.4 (com.youth.banner): not the library, a small working replacement written from
// this app's calls.
package com.youth.banner;

/** Indicator styles for {@link Banner#setBannerStyle(int)}. */
public class BannerConfig {
    /** No indicator (the app draws its own). */
    public static final int NOT_INDICATOR = 0;
    /** A row of dots, the current page's dot lit (the default). */
    public static final int CIRCLE_INDICATOR = 1;
}
