/* Stand-in for FlutterBoost's Flutter page container (no Flutter UI can be drawn here): a plain Activity with an engine stand-in. */
package com.idlefish.flutterboost.containers;

import android.app.Activity;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterBoostActivity extends Activity {
    private FlutterEngine flutterEngine;

    public FlutterEngine getFlutterEngine() {
        if (flutterEngine == null) flutterEngine = new FlutterEngine(this);
        return flutterEngine;
    }
}
