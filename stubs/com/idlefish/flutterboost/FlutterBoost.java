/* Stand-in for the FlutterBoost host (Flutter engine can't run here): records opened pages and sent events, keeps event listeners and tracks the top activity. */
package com.idlefish.flutterboost;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlutterBoost {
    private static final FlutterBoost INSTANCE = new FlutterBoost();

    public final List<FlutterBoostRouteOptions> openedPages = new ArrayList<>();
    public final List<Map.Entry<String, Map<String, Object>>> sentEvents = new ArrayList<>();
    public final Map<String, List<EventListener>> listeners = new HashMap<>();
    public FlutterBoostDelegate delegate;
    private Activity topActivity;

    public static FlutterBoost instance() {
        return INSTANCE;
    }

    public void setup(Application application, FlutterBoostDelegate delegate, Callback callback) {
        this.delegate = delegate;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { topActivity = a; }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { topActivity = a; }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { if (topActivity == a) topActivity = null; }
        });
        // onStart gets null here, while the library hands it the Flutter engine it started.
        if (callback != null) callback.onStart(null);
    }

    public void open(FlutterBoostRouteOptions options) {
        // The route is only recorded here, while the library hands it to the delegate's
        // pushFlutterRoute.
        openedPages.add(options);
        Log.i("FlutterBoost", "open " + options.pageName() + " " + options.arguments());
    }

    public void sendEventToFlutter(String key, Map<String, Object> args) {
        sentEvents.add(new AbstractMap.SimpleEntry<>(key, args));
        Log.i("FlutterBoost", "sendEventToFlutter " + key + " " + args);
    }

    public void addEventListener(String key, EventListener listener) {
        // Listeners are never called here, as no Flutter side sends events.
        listeners.computeIfAbsent(key, k -> new ArrayList<>()).add(listener);
    }

    public Activity currentActivity() {
        return topActivity;
    }

    public interface Callback {
        void onStart(io.flutter.embedding.engine.FlutterEngine engine);
    }
}
