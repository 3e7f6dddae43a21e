/* Stand-in for AnchorTask's LogUtils (com.github.gdutxiaoxu:AnchorTask is not served): writes to android.util.Log. */
package com.xj.anchortask.library.log;

import android.util.Log;

public final class LogUtils {
    public enum LogLevel {
        DEBUG
    }

    private LogUtils() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
