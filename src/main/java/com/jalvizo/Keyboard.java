/*
 * Shows or hides the soft keyboard for a given view through the system's input method service;
 * both helpers are package-private.
 */
package com.jalvizo;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class Keyboard {
    static void showKeyboard(View view) {
        inputMethodManager(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    static void hideKeyboard(View view) {
        // Hiding goes by the view's window token, so the view should be attached to a window; flag
        // 0 hides the keyboard however it was shown.
        inputMethodManager(view).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private static InputMethodManager inputMethodManager(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
