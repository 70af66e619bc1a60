package com.jalvizo.ratingbar;

public interface RatingListener {
    /**
     * Called each time a tap rates; read the new rating with getRating.
     */
    void onRatingChanged(ProperRatingBar properRatingBar);
}
