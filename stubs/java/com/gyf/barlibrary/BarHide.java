// Stand-in for ImmersionBar 2 (com.gyf.barlibrary): which system bars to hide.
package com.gyf.barlibrary;

/**
 * Only the value that hides both bars exists here, while ImmersionBar also has values that hide
 * just one bar or show both.
 */
public enum BarHide {
    /** Hide both the status bar and the navigation bar. */
    FLAG_HIDE_BAR
}
