package com.jalvizo.m.e;

import com.jalvizo.m.Feedback;

/**
 * Takes the Feedback of each rating screen that closes (see JalviZoHolder).
 */
public interface Provider {
    void send(Feedback feedback);
}
