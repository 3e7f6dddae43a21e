/* Stand-in for the EngageLab core API (no push server here): the registration id is this install's own, made on first
 * use and kept in the app's preferences, as the SDK keeps the id its server gave. */
package com.engagelab.privates.core.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class MTCorePrivatesApi {
    public static String getRegistrationId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("engagelab_core", Context.MODE_PRIVATE);
        String id = prefs.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString("registration_id", id).apply();
        }
        return id;
    }
}
