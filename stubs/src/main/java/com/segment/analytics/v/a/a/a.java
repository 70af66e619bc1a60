// Stand-in for a Segment device-mode destination whose library can't be told from the app's code
// (only its factory, a.d, is handed to Analytics.Builder.use, so the name is kept): it adds no
// destination, as no project settings enable its key.
package com.segment.analytics.v.a.a;

import com.segment.analytics.Analytics;
import com.segment.analytics.ValueMap;
import com.segment.analytics.integrations.Integration;

public class a {
    public static final Integration.Factory d = new Integration.Factory() {
        @Override
        public Integration<?> create(ValueMap settings, Analytics analytics) {
            return null;
        }

        @Override
        public String key() {
            return "Unknown destination";
        }
    };
}
