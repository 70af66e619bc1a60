// Stand-in for the Lokalise over-the-air translation SDK: there is no translation server here, so
// the app's own string resources are the translations, an update always reports that none is
// needed, and setLocale applies the locale to the app's resources.
package com.lokalise.sdk;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class Lokalise {
    private static final List<LokaliseCallback> callbacks = new CopyOnWriteArrayList<>();
    private static volatile Context appContext;

    public static void init(Context context, String sdkToken, String projectId) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Pre-release bundles live on the translation server, which this stand-in has not. */
    public static void setPreRelease(boolean preRelease) {
    }

    public static void setLocale(String language, String country) {
        Locale locale = new Locale(language, country);
        Locale.setDefault(locale);
        if (appContext != null) {
            Resources resources = appContext.getResources();
            Configuration configuration = new Configuration(resources.getConfiguration());
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }

    /** Answers on the main thread, as a finished check would, each callback registered by then. */
    public static void updateTranslations() {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (LokaliseCallback callback : callbacks) {
                callback.onUpdateNotNeeded();
            }
        });
    }

    public static void addCallback(LokaliseCallback callback) {
        callbacks.add(callback);
    }

    public static void removeCallback(LokaliseCallback callback) {
        callbacks.remove(callback);
    }
}
