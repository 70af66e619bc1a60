/*
 * Holds two size resource ids as compile-time int constants.
 */
package com.jalvizo;

public final class Dimens {
    public static final int sizeSmall = 2131165795;
    public static final int sizeLarge = 2131165796;
}
