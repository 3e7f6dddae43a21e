package handler

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * One native handler of Flutter method-channel calls (registered in channel.FlutterMethodRegistry).
 */
abstract class BaseMethodHandler {

    /** @return true when the call was handled here and result is answered (or left unanswered on purpose) */
    abstract fun onMethodCall(methodCall: MethodCall, result: MethodChannel.Result?): Boolean
}
