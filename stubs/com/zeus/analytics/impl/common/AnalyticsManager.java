// Stand-in for the Zeus platform SDK's analytics: logs each event.
package com.zeus.analytics.impl.common;

import android.util.Log;

public class AnalyticsManager {

    private static AnalyticsManager instance;

    public static AnalyticsManager getInstance() {
        if (instance == null) {
            instance = new AnalyticsManager();
        }
        return instance;
    }

    public void onEvent(String event) {
        Log.i("Zeus", "onEvent: " + event);
    }
}
