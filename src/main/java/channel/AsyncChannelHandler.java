/*
 * Answers calls that arrive on a Flutter method channel. A registry interceptor gets the first
 * chance at each call, and then the method name picks a handler. Both named methods reply with
 * false, and unknown names get notImplemented.
 */
package channel;

import android.content.Context;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;


/**
 * 处理异步请求和报告的通道处理类
 */
public class AsyncChannelHandler implements MethodChannel.MethodCallHandler {

    public final Context context;

    public AsyncChannelHandler(Context context) {
        super();
        // Keeps the application context rather than the one passed in, so holding it does not keep
        // an activity alive.
        this.context = context.getApplicationContext();
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // 先交给 MethodCallInterceptor 处理，已处理则直接返回
        if (FlutterMethodRegistry.getInstance().intercept(call, result)) return;

        switch (call.method) {
            case "asyncRequest":
                handleAsyncRequest(call, result);
                break;
            case "asyncReport":
                handleAsyncReport(call, result);
                break;
            default:
                result.notImplemented();
        }
    }

    public final void handleAsyncRequest(MethodCall call, MethodChannel.Result result) {
        result.success(false);
    }

    public final void handleAsyncReport(MethodCall call, MethodChannel.Result result) {
        result.success(false);
    }

}
