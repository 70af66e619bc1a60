/*
 * Holds a global mutable debug switch, which is false by default.
 */
package com.jalvizo;

public final class Flags  {
    public static boolean debugMode = false;
}
