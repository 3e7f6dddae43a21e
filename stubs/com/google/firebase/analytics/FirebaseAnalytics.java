/* Stand-in for Firebase Analytics (Google's servers can't be reached here): records each logged event. */
package com.google.firebase.analytics;

import android.os.Bundle;
import android.util.Log;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {
    public final List<Map.Entry<String, Bundle>> events = new ArrayList<>();

    public void logEvent(String name, Bundle params) {
        events.add(new AbstractMap.SimpleEntry<>(name, params));
        Log.i("FirebaseAnalytics", "logEvent " + name + " " + params);
    }

    public static class Event {
        public static final String APP_OPEN = "app_open";
    }
}
