/* Stand-in for the EngageLab core API (not registered with the push server here): the registration id is empty. */
package com.engagelab.privates.core.api;

import android.content.Context;

public final class MTCorePrivatesApi {
    public static String getRegistrationId(Context context) {
        return "";
    }
}
