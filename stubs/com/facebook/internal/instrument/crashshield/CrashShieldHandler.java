/* Stand-in for the Facebook SDK's crash shield: no object is ever marked crashing, and a caught throwable is only logged. */
package com.facebook.internal.instrument.crashshield;

import android.util.Log;

public final class CrashShieldHandler {
    public static boolean isObjectCrashing(Object o) {
        return false;
    }

    public static void handleThrowable(Throwable e, Object o) {
        Log.w("CrashShieldHandler", String.valueOf(o), e);
    }
}
