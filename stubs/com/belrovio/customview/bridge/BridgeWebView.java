/* Stand-in for JsBridge (lzyzsd), vendored by the app as com.belrovio.customview.bridge (not served): a WebView
 * that talks to the page's WebViewJavascriptBridge. callHandler sends a message to a JS handler, sendResponse answers
 * a JS call by its callback id, and the page's answers reach the CallBackFunction kept in callbacks through
 * BaseJavascriptInterface.response. */
package com.belrovio.customview.bridge;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    static final String JS_HANDLE_MESSAGE_FROM_JAVA = "javascript:WebViewJavascriptBridge._handleMessageFromNative(%s);";

    private final Map<String, CallBackFunction> mCallbacks = new HashMap<>();
    private long mUniqueId = 0;
    private Gson mGson;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Only turns on JavaScript and DOM storage, whereas the library's view also installs its own
     * WebViewClient that loads the bridge script into each finished page, so here a page has
     * WebViewJavascriptBridge only if it defines it itself.
     */
    protected void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }

    public void setGson(Gson gson) {
        mGson = gson;
    }

    public Gson getGson() {
        return mGson;
    }

    public Map<String, CallBackFunction> getCallbacks() {
        return mCallbacks;
    }

    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        Map<String, String> request = new HashMap<>();
        if (data != null) request.put("data", data);
        if (callBack != null) {
            String callbackId = "JAVA_CB_" + (++mUniqueId) + "_" + System.currentTimeMillis();
            mCallbacks.put(callbackId, callBack);
            request.put("callbackId", callbackId);
        }
        if (!TextUtils.isEmpty(handlerName)) request.put("handlerName", handlerName);
        dispatchMessage(request);
    }

    public void sendResponse(Object data, String callbackId) {
        if (!(data instanceof String) && mGson == null) return;
        if (TextUtils.isEmpty(callbackId)) return;
        Map<String, String> response = new HashMap<>();
        response.put("responseId", callbackId);
        response.put("responseData", data instanceof String ? (String) data : mGson.toJson(data));
        dispatchMessage(response);
    }

    private void dispatchMessage(Object message) {
        String json = (mGson != null ? mGson : new Gson()).toJson(message);
        final String command = String.format(JS_HANDLE_MESSAGE_FROM_JAVA, json);
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            evaluateJavascript(command, null);
        } else {
            post(() -> evaluateJavascript(command, null));
        }
    }

    /** The object the page calls as window.WebViewJavascriptBridge: subclasses add the @JavascriptInterface calls. */
    public abstract static class BaseJavascriptInterface {
        private final Map<String, CallBackFunction> mCallbacks;

        public BaseJavascriptInterface(Map<String, CallBackFunction> callbacks) {
            mCallbacks = callbacks;
        }

        @JavascriptInterface
        public String send(String data, String callbackId) {
            return send(data);
        }

        @JavascriptInterface
        public void response(String data, String responseId) {
            if (!TextUtils.isEmpty(responseId) && mCallbacks != null) {
                CallBackFunction function = mCallbacks.remove(responseId);
                if (function != null) function.onCallBack(data);
            }
        }

        public abstract String send(String data);
    }
}
