/*
 * Holds the layout resource id that the activity loads as its content view.
 */
package com.jalvizo;

public final class Layouts {
    public static final int satisfactionLayout = 2131558491;
}
