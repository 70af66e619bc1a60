// Stand-in for the loggliest client of the Loggly log service, a service that is not rebuilt: each
// key and value goes to the Android log under the tag set up with the builder.
package com.inrista.loggliest;

import android.content.Context;
import android.os.Build;
import android.util.Log;

public class Loggly {
    private static volatile String tag = "Loggly";
    private static volatile String defaultInfo = "";

    public static Builder with(Context context, String token) {
        return new Builder();
    }

    /** Logs at info level. */
    public static void i(String key, Object value) {
        Log.i(tag, key + ": " + value + defaultInfo);
    }

    /** Logs at debug level. */
    public static void d(String key, Object value) {
        Log.d(tag, key + ": " + value + defaultInfo);
    }

    public static class Builder {
        private boolean appendDefaultInfo;
        private String tag = "Loggly";

        /** Adds the device model and Android version to every line. */
        public Builder appendDefaultInfo(boolean appendDefaultInfo) {
            this.appendDefaultInfo = appendDefaultInfo;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public void init() {
            Loggly.tag = tag;
            defaultInfo = appendDefaultInfo ? " (" + Build.MODEL + ", Android " + Build.VERSION.RELEASE + ")" : "";
        }
    }
}
