/*
 * Builds five TextView ticks in the constructor. A tap stores its value, 1 to 5, through
 * setRating, then tells the listener if one is set. setRating and each mode and colour setter
 * change one field and redraw every tick through updateTicks. updateTicks reads the rating, the
 * number-or-symbol mode and the four colours, so these setters may be called in any order.
 */
package com.jalvizo.ratingbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvizo.Dimens;

/**
 * A row of five ticks, numbers 1 to 5 or symbols, that rates from 1 to 5 when one is tapped; 0
 * means no rating yet. The ticks up to the rating are drawn in the selected colour; a selected
 * symbol also gets the symbols' normal colour behind it, so that it shows on any background.
 */
public class ProperRatingBar extends LinearLayout {
    /**
     * The number of ticks the constructor adds, and so the highest rating a tap can give.
     */
    private static final int TICK_COUNT = 5;
    private static final String SYMBOL = "\u2605";

    private int rating = 0;
    private boolean symbolicTicks = false;
    private int customTextNormalColor = Color.GRAY;
    private int customTextSelectedColor = Color.BLACK;
    private int symbolicTickNumberColor = Color.GRAY;
    private int symbolicTickNumberSelectedColor = Color.WHITE;
    private RatingListener listener;

    public ProperRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int padding = getResources().getDimensionPixelSize(Dimens.sizeSmall);
        for (int i = 1; i <= TICK_COUNT; i++) {
            // A copy for each pass, so the first tick's listener rates 1 and the fifth rates 5,
            // instead of all of them reading the loop counter.
            final int tickRating = i;
            TextView tick = new TextView(context);
            tick.setGravity(Gravity.CENTER);
            tick.setPadding(0, padding, 0, padding);
            tick.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(Dimens.sizeLarge));
            tick.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The rating is stored and redrawn before the listener runs, so the listener's
                    // getRating already sees the tapped value.
                    setRating(tickRating);
                    if (listener != null) {
                        listener.onRatingChanged(ProperRatingBar.this);
                    }
                }
            });
            // A width of zero with weight 1 splits the bar's width equally among the five ticks.
            addView(tick, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        // Draws the unrated state: numbers 1 to 5 in the normal colour.
        updateTicks();
    }

    public int getRating() {
        return rating;
    }

    /**
     * Sets the rating without telling the listener.
     */
    public void setRating(int rating) {
        // The value is not checked against 1 to 5: a rating of 0 or less selects no tick, and 5 or
        // more selects all of them.
        this.rating = rating;
        updateTicks();
    }

    public void setListener(RatingListener listener) {
        this.listener = listener;
    }

    public void showNumberTicks() {
        symbolicTicks = false;
        updateTicks();
    }

    public void showSymbolicTicks() {
        symbolicTicks = true;
        updateTicks();
    }

    public void setCustomTextNormalColor(int color) {
        customTextNormalColor = color;
        updateTicks();
    }

    public void setCustomTextSelectedColor(int color) {
        customTextSelectedColor = color;
        updateTicks();
    }

    public void setSymbolicTickNumberColor(int color) {
        symbolicTickNumberColor = color;
        updateTicks();
    }

    public void setSymbolicTickNumberSelectedColor(int color) {
        symbolicTickNumberSelectedColor = color;
        updateTicks();
    }

    private void updateTicks() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tick = (TextView) getChildAt(i);
            // A tick's index is its rating minus one, so with rating 3 the ticks at indices 0, 1
            // and 2 are selected and those at 3 and 4 are not.
            boolean selected = i < rating;
            tick.setSelected(selected);
            if (symbolicTicks) {
                tick.setText(SYMBOL);
                tick.setTextColor(selected ? symbolicTickNumberSelectedColor : symbolicTickNumberColor);
                tick.setBackgroundColor(selected ? symbolicTickNumberColor : Color.TRANSPARENT);
            } else {
                tick.setText(String.valueOf(i + 1));
                tick.setTextColor(selected ? customTextSelectedColor : customTextNormalColor);
                tick.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }
}
