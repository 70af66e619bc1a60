// Stand-in for the OpenTok video SDK's Subscriber and its Builder.
package com.opentok.android;

import android.content.Context;

public class Subscriber extends SubscriberKit {
    private Subscriber(Context context, Stream stream) {
        super(context, stream);
    }

    public static class Builder {
        private final Context context;
        private final Stream stream;

        public Builder(Context context, Stream stream) {
            this.context = context;
            this.stream = stream;
        }

        public Subscriber build() {
            return new Subscriber(context, stream);
        }
    }
}
