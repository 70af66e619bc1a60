/*
 * Parses widget color strings into Android color ints and tints an EditText's text cursor.
 * parseHexColor widens the short three-digit form before handing off to Color.parseColor.
 * tintCursor reaches into TextView and its editor through reflection and swaps in two recolored
 * cursor drawables.
 */
package com.jalvizo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Field;

public class ColorUtils {
    /**
     * A null string throws from length(), and a string Color.parseColor rejects throws
     * IllegalArgumentException. For example, "#1a3" becomes "#11aa33" before parsing, while
     * "#11aa33" passes through unchanged.
     */
    public static int parseHexColor(String hexColor) {
        // Expands the short "#rgb" form to "#rrggbb"
        if(hexColor.length() == 4) {
            char hash = hexColor.charAt(0);
            char r = hexColor.charAt(1);
            char g = hexColor.charAt(2);
            char b = hexColor.charAt(3);
            // Any four-character string is widened this way, whatever its first character is, and
            // each of the other three characters is doubled.
            hexColor = new String(new char[] { hash, r, r, g, g, b, b });
        }
        return Color.parseColor(hexColor);
    }

    // Tints the cursor through TextView internals; failures are ignored
    public static void tintCursor(EditText editText, int color) {
        try {
            // Reads the cursor drawable's resource id from a field declared on TextView itself, so
            // lookup on the TextView class works for an EditText instance.
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            int mCursorDrawableResVal = mCursorDrawableRes.getInt(editText);

            Field mEditor = TextView.class.getDeclaredField("mEditor");
            mEditor.setAccessible(true);
            Object editor = mEditor.get(editText);

            // The cursor drawable field is looked up on the runtime class of the editor object,
            // not on TextView.
            Field mCursorDrawable = editor.getClass().getDeclaredField("mCursorDrawable");
            mCursorDrawable.setAccessible(true);
            // Two separate drawable instances are loaded from the same resource so each can carry
            // its own color filter.
            Drawable[] drawables = new Drawable[2];
            Context context = editText.getContext();
            drawables[0] = ContextCompat.getDrawable(context, mCursorDrawableResVal);
            drawables[1] = ContextCompat.getDrawable(context, mCursorDrawableResVal);

            // SRC_IN paints the given color wherever the drawable has pixels, keeping its shape
            // and alpha.
            drawables[0].setColorFilter(color, PorterDuff.Mode.SRC_IN);
            drawables[1].setColorFilter(color, PorterDuff.Mode.SRC_IN);

            // Replaces the editor's cursor drawable array; if any earlier step throws, for example
            // a missing field or resource, the catch leaves the cursor unchanged.
            mCursorDrawable.set(editor, drawables);
        } catch (Throwable e) {
        }
    }
}
