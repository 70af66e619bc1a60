// Stand-in for the OpenTok video SDK's SubscriberKit: a remote stream played locally. There is
// no video decoder here: the view is an empty GLSurfaceView and no audio level is reported.
package com.opentok.android;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.View;

public class SubscriberKit {
    public interface SubscriberListener {
        void onConnected(SubscriberKit subscriber);
        void onDisconnected(SubscriberKit subscriber);
        void onError(SubscriberKit subscriber, OpentokError error);
    }

    public interface VideoListener {
        void onVideoDataReceived(SubscriberKit subscriber);
        void onVideoDisabled(SubscriberKit subscriber, String reason);
        void onVideoEnabled(SubscriberKit subscriber, String reason);
        void onVideoDisableWarning(SubscriberKit subscriber);
        void onVideoDisableWarningLifted(SubscriberKit subscriber);
    }

    public interface AudioLevelListener {
        void onAudioLevelUpdated(SubscriberKit subscriber, float audioLevel);
    }

    private final Stream stream;
    private final View view;
    private boolean subscribeToAudio = true;
    SubscriberListener subscriberListener;
    VideoListener videoListener;
    AudioLevelListener audioLevelListener;

    SubscriberKit(Context context, Stream stream) {
        this.stream = stream;
        view = new GLSurfaceView(context);
    }

    public void setSubscriberListener(SubscriberListener listener) {
        subscriberListener = listener;
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    public void setAudioLevelListener(AudioLevelListener listener) {
        audioLevelListener = listener;
    }

    public boolean getSubscribeToVideo() {
        return true;
    }

    public boolean getSubscribeToAudio() {
        return subscribeToAudio;
    }

    public void setSubscribeToAudio(boolean subscribeToAudio) {
        this.subscribeToAudio = subscribeToAudio;
    }

    public Stream getStream() {
        return stream;
    }

    public View getView() {
        return view;
    }

    /** Scale and fill styles only matter to a video renderer, which this stand-in lacks. */
    public void setStyle(String key, String value) {
    }
}
