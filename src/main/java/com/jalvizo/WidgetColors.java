/*
 * Derives the screen's theme colors from the widget's background, text and accent hex strings.
 * Each getter parses its strings again on every call, with no caching. The blended getters mix 60%
 * of their first color with 40% of their second.
 */
package com.jalvizo;

import android.graphics.Color;

import com.jalvizo.m.Widget;

public class WidgetColors {
    Widget widget;

    WidgetColors(Widget widget) {
        this.widget = widget;
    }


    /**
     * A ratio of 0 returns color1's channels and a ratio of 1 returns color2's. For example, with
     * a ratio of 0.4, red channels of 200 and 100 give 200*0.6 + 100*0.4 = 160.
     */
    public static int blendColors(int color1, int color2, float ratio) {
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color1) * inverseRatio) + (Color.red(color2) * ratio);
        float g = (Color.green(color1) * inverseRatio) + (Color.green(color2) * ratio);
        float b = (Color.blue(color1) * inverseRatio) + (Color.blue(color2) * ratio);
        // Casting truncates fractions, and Color.rgb makes the result fully opaque whatever the
        // inputs' alpha.
        return Color.rgb((int) r, (int) g, (int) b);
    }

    public int getNormalTextColor() {
        return blendColors(ColorUtils.parseHexColor(widget.backgroundColor), ColorUtils.parseHexColor(widget.accentColor), 0.4f);
    }

    public int getSelectedTextColor() {
        return ColorUtils.parseHexColor(widget.accentColor);
    }

    /**
     * Returns the parsed background color, which the activity uses for selected symbolic tick
     * numbers.
     */
    public int getAccentColor() {
        return ColorUtils.parseHexColor(widget.backgroundColor);
    }

    public int getTextColor() {
        return ColorUtils.parseHexColor(widget.textColor);
    }

    /**
     * Uses the same blend as getNormalTextColor.
     */
    public int getDividerColor() {
        return blendColors(ColorUtils.parseHexColor(widget.backgroundColor), ColorUtils.parseHexColor(widget.accentColor), 0.4f);
    }

    public int getHintColor() {
        return blendColors(ColorUtils.parseHexColor(widget.textColor), ColorUtils.parseHexColor(widget.backgroundColor), 0.4f);
    }

    public int getPrimaryTextColor() {
        return ColorUtils.parseHexColor(widget.textColor);
    }

    /**
     * Uses the same blend as getHintColor.
     */
    public int getSubtleTextColor() {
        return blendColors(ColorUtils.parseHexColor(widget.textColor), ColorUtils.parseHexColor(widget.backgroundColor), 0.4f);
    }
}
