/*
 * Supplies one process-wide Provider, a DefaultProvider created when the class loads, which the
 * activity uses to send feedback.
 */
package com.jalvizo;

import com.jalvizo.m.e.DefaultProvider;
import com.jalvizo.m.e.Provider;

public class JalviZoHolder {

    private static Provider instance = new DefaultProvider();

    public static Provider getInstance() {
        return instance;
    }
    
}
