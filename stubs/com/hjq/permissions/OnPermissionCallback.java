/* Stand-in for XXPermissions' OnPermissionCallback (com.github.getActivity:XXPermissions is not served). */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** allGranted: every requested permission is granted. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** doNotAskAgain: the user ticked "don't ask again" (never set by this stand-in). */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
