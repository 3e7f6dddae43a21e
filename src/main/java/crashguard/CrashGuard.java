package crashguard;

import android.util.Log;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Crash shield: code that threw once (an object, or a class for static code) is switched off
 * afterwards instead of crashing the app again. Callers check {@link #isDisabled(Object)} first
 * and pass what they catch to {@link #report(Throwable, Object)}.
 */
public final class CrashGuard {

    private static final String TAG = "CrashGuard";

    private static final Set<Object> disabled = Collections.synchronizedSet(
            Collections.newSetFromMap(new WeakHashMap<Object, Boolean>()));

    private CrashGuard() {
    }

    /** Whether owner (or its class) threw before. */
    public static boolean isDisabled(Object owner) {
        if (owner == null) return false;
        return disabled.contains(owner) || disabled.contains(owner.getClass());
    }

    /** Records that owner threw t; owner is disabled from now on. */
    public static void report(Throwable t, Object owner) {
        if (owner != null) disabled.add(owner);
        Log.e(TAG, "disabled after an error in " + owner, t);
    }
}
