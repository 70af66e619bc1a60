/*
 * Holds the string resource id of the attribution label that LinkTextStyler loads and styles.
 */
package com.jalvizo;

public final class Strings {
    public static final int poweredByText = 2131886801;
}
