/* Stand-in for a Flutter method channel (no Dart side here): keeps each channel's registered handler and records the calls sent to Dart. */
package io.flutter.plugin.common;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MethodChannel {
    public static final Map<String, MethodCallHandler> handlers = new HashMap<>();
    public static final List<MethodCall> invoked = new ArrayList<>();

    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        handlers.put(name, handler);
    }

    public void invokeMethod(String method, Object arguments) {
        invoked.add(new MethodCall(method, arguments));
        Log.i("MethodChannel", name + ": " + method + " " + arguments);
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
