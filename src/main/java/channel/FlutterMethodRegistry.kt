package channel

import handler.BaseMethodHandler
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Native handlers for Flutter method-channel calls. A call is offered to the handlers in the
 * order they were added until one returns true (AsyncChannelHandler asks it first).
 */
class FlutterMethodRegistry private constructor() {

    companion object {
        private val registry = FlutterMethodRegistry()

        @JvmStatic
        fun getInstance(): FlutterMethodRegistry = registry
    }

    private val handlers = CopyOnWriteArrayList<BaseMethodHandler>()

    fun addHandler(handler: BaseMethodHandler) {
        handlers.addIfAbsent(handler)
    }

    fun removeHandler(handler: BaseMethodHandler) {
        handlers.remove(handler)
    }

    /** @return true when a handler took the call (and answers result) */
    fun intercept(call: MethodCall, result: MethodChannel.Result?): Boolean =
        handlers.any { it.onMethodCall(call, result) }
}
