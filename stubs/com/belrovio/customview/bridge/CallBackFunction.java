/* Stand-in for JsBridge (lzyzsd), vendored by the app as com.belrovio.customview.bridge (not served): the answer
 * of a JS handler that native code called (BridgeWebView.callHandler). */
package com.belrovio.customview.bridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
