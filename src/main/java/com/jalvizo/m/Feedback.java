package com.jalvizo.m;

import java.util.HashMap;

/**
 * One answer from the rating screen, handed to the Provider when the screen closes. A rating of 0
 * means none was chosen.
 */
public class Feedback {
    public enum Result {
        SUCCESS, DISMISSED, ERROR
    }

    public final int rating;
    public final String feedbackBody;
    public final String writeKey;
    public final String widgetId;
    public final String userId;
    public final HashMap<String, Object> traits;
    public final Result result;

    public Feedback(int rating, String feedbackBody, String writeKey, String widgetId, String userId, HashMap<String, Object> traits, Result result) {
        this.rating = rating;
        this.feedbackBody = feedbackBody;
        this.writeKey = writeKey;
        this.widgetId = widgetId;
        this.userId = userId;
        this.traits = traits;
        this.result = result;
    }
}
