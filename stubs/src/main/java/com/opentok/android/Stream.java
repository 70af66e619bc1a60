// Stand-in for the OpenTok video SDK's Stream: a published audio/video stream in a session.
package com.opentok.android;

import java.util.UUID;

public class Stream {
    public enum StreamVideoType { StreamVideoTypeCamera, StreamVideoTypeScreen }

    private final String streamId = UUID.randomUUID().toString();
    private final String name;

    Stream(String name) {
        this.name = name;
    }

    public String getStreamId() {
        return streamId;
    }

    public String getName() {
        return name;
    }
}
