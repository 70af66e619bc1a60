/*
 * Gives the rating screen's views short names: each field holds the app's generated R.id value for
 * one view (not the view itself), so the screen's code can look views up without the jalvizo_
 * prefix.
 */
package com.jalvizo;

import com.garlero.mydoc.R;

/**
 * The views of Layouts.satisfactionLayout that JalviZoActivity looks up.
 */
public final class Ids {
    /**
     * Each name here must match a view id declared in the app's resources, or R.id has no such
     * field and the build fails.
     */
    public static final int root = R.id.jalvizo_root;
    public static final int dismissArea = R.id.jalvizo_dismiss_area;
    public static final int ratingContainer = R.id.jalvizo_rating_container;
    public static final int closeButton = R.id.jalvizo_close_button;
    public static final int title = R.id.jalvizo_title;
    public static final int subtitle = R.id.jalvizo_subtitle;
    public static final int ratingBar = R.id.jalvizo_rating_bar;
    public static final int header = R.id.jalvizo_header;
    public static final int description = R.id.jalvizo_description;
    public static final int feedbackContainer = R.id.jalvizo_feedback_container;
    public static final int feedbackInput = R.id.jalvizo_feedback_input;
    public static final int submitButton = R.id.jalvizo_submit_button;
    public static final int successContainer = R.id.jalvizo_success_container;
    public static final int footerText = R.id.jalvizo_footer_text;
    public static final int poweredBy = R.id.jalvizo_powered_by;
}
