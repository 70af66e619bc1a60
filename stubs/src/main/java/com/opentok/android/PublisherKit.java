// Stand-in for the OpenTok video SDK's PublisherKit: the local camera and microphone published
// into a session. There is no camera here: the view is an empty GLSurfaceView.
package com.opentok.android;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.View;

public class PublisherKit {
    public interface PublisherListener {
        void onStreamCreated(PublisherKit publisher, Stream stream);
        void onStreamDestroyed(PublisherKit publisher, Stream stream);
        void onError(PublisherKit publisher, OpentokError error);
    }

    private final View view;
    private PublisherListener listener;
    private boolean publishAudio = true;
    private boolean publishVideo = true;
    Stream stream;

    PublisherKit(Context context) {
        view = new GLSurfaceView(context);
    }

    public void setPublisherListener(PublisherListener listener) {
        this.listener = listener;
    }

    PublisherListener getListener() {
        return listener;
    }

    public View getView() {
        return view;
    }

    /** Scale and fill styles only matter to a video renderer, which this stand-in lacks. */
    public void setStyle(String key, String value) {
    }

    public boolean getPublishAudio() {
        return publishAudio;
    }

    public void setPublishAudio(boolean publishAudio) {
        this.publishAudio = publishAudio;
    }

    public boolean getPublishVideo() {
        return publishVideo;
    }

    public void setPublishVideo(boolean publishVideo) {
        this.publishVideo = publishVideo;
    }
}
