package com.jalvizo.m.e;

import android.util.Log;

import com.jalvizo.m.Feedback;

/**
 * The provider that JalviZoHolder hands out. No feedback service exists here, so each Feedback is
 * handed on by writing it to the Android log (tag "JalviZo", level INFO). The write key is left
 * out of the log.
 */
public class DefaultProvider implements Provider {
    @Override
    public void send(Feedback feedback) {
        Log.i("JalviZo", feedback.result + " widget=" + feedback.widgetId + " user=" + feedback.userId
                + " rating=" + feedback.rating + " text=" + feedback.feedbackBody + " traits=" + feedback.traits);
    }
}
