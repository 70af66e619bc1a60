// Stand-in for the OpenTok video SDK's Session: there is no video server here. Connecting reports
// onConnected with a new connection id, publishing creates the local stream, and no remote party
// ever joins unless a test calls addStreamForTest. Callbacks arrive on the main thread, as the
// SDK's do.
package com.opentok.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import java.util.ArrayList;
import java.util.List;

public class Session {
    public interface SessionListener {
        void onConnected(Session session);
        void onDisconnected(Session session);
        void onStreamReceived(Session session, Stream stream);
        void onStreamDropped(Session session, Stream stream);
        void onError(Session session, OpentokError error);
    }

    public interface ConnectionListener {
        void onConnectionCreated(Session session, Connection connection);
        void onConnectionDestroyed(Session session, Connection connection);
    }

    public interface ReconnectionListener {
        void onReconnecting(Session session);
        void onReconnected(Session session);
    }

    public interface ArchiveListener {
        void onArchiveStarted(Session session, String id, String name);
        void onArchiveStopped(Session session, String id);
    }

    public interface StreamPropertiesListener {
        void onStreamHasAudioChanged(Session session, Stream stream, boolean hasAudio);
        void onStreamHasVideoChanged(Session session, Stream stream, boolean hasVideo);
        void onStreamVideoDimensionsChanged(Session session, Stream stream, int width, int height);
        void onStreamVideoTypeChanged(Session session, Stream stream, Stream.StreamVideoType videoType);
    }

    public static class Builder {
        private final String apiKey;
        private final String sessionId;

        public Builder(Context context, String apiKey, String sessionId) {
            this.apiKey = apiKey;
            this.sessionId = sessionId;
        }

        public Session build() {
            return new Session(apiKey, sessionId);
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String apiKey;
    private final String sessionId;
    private final List<PublisherKit> publishers = new ArrayList<>();
    private SessionListener sessionListener;
    private ConnectionListener connectionListener;
    private Connection connection;

    private Session(String apiKey, String sessionId) {
        this.apiKey = apiKey;
        this.sessionId = sessionId;
    }

    public void setSessionListener(SessionListener listener) {
        sessionListener = listener;
    }

    public void setConnectionListener(ConnectionListener listener) {
        connectionListener = listener;
    }

    /** The connection never drops here, so there is nothing to reconnect. */
    public void setReconnectionListener(ReconnectionListener listener) {
    }

    /** Nothing records the call here, so no archive starts or stops. */
    public void setArchiveListener(ArchiveListener listener) {
    }

    /** Streams keep their audio, video and size here, so no property changes. */
    public void setStreamPropertiesListener(StreamPropertiesListener listener) {
    }

    public String getSessionId() {
        return sessionId;
    }

    public Connection getConnection() {
        return connection;
    }

    /**
     * Fails only on an empty key, session id or token; no server checks whether the token fits the
     * session, as the SDK's does.
     */
    public void connect(String token) {
        if (connection != null) return;
        if (TextUtils.isEmpty(apiKey) || TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(token)) {
            OpentokError error = new OpentokError(OpentokError.ErrorCode.SessionConnectionFailed,
                    "Cannot connect: the API key, session id or token is missing");
            mainHandler.post(() -> {
                if (sessionListener != null) sessionListener.onError(this, error);
            });
            return;
        }
        connection = new Connection();
        mainHandler.post(() -> {
            if (sessionListener != null) sessionListener.onConnected(this);
        });
    }

    /**
     * Reaches no server: the publisher gets a stream with an empty name at once. The SDK reports
     * the stream only after the server has accepted it.
     */
    public void publish(PublisherKit publisher) {
        publishers.add(publisher);
        publisher.stream = new Stream("");
        mainHandler.post(() -> {
            if (publisher.getListener() != null) publisher.getListener().onStreamCreated(publisher, publisher.stream);
        });
    }

    /**
     * Reports the subscriber connected and its first video data at once, though nothing is
     * received. The SDK reports video data only when frames arrive.
     */
    public void subscribe(SubscriberKit subscriber) {
        mainHandler.post(() -> {
            if (subscriber.subscriberListener != null) subscriber.subscriberListener.onConnected(subscriber);
            if (subscriber.videoListener != null) subscriber.videoListener.onVideoDataReceived(subscriber);
        });
    }

    public void disconnect() {
        if (connection == null) return;
        connection = null;
        List<PublisherKit> unpublished = new ArrayList<>(publishers);
        publishers.clear();
        mainHandler.post(() -> {
            for (PublisherKit publisher : unpublished) {
                if (publisher.getListener() != null) publisher.getListener().onStreamDestroyed(publisher, publisher.stream);
            }
            if (sessionListener != null) sessionListener.onDisconnected(this);
        });
    }

    /**
     * For tests only: a remote party joins the connected session and publishes a stream with the
     * given name, reported as onConnectionCreated and onStreamReceived.
     */
    public Stream addStreamForTest(String name) {
        if (connection == null) throw new IllegalStateException("The session is not connected");
        Connection remote = new Connection();
        Stream stream = new Stream(name);
        mainHandler.post(() -> {
            if (connectionListener != null) connectionListener.onConnectionCreated(this, remote);
            if (sessionListener != null) sessionListener.onStreamReceived(this, stream);
        });
        return stream;
    }
}
