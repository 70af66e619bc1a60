/*
 * Holds the drawable resource id that the activity sets as the feedback input's background.
 */
package com.jalvizo;

public final class Drawables {
    public static final int feedbackInputBackground = 2131230821;
}
