/* Stand-in for the Facebook app settings fetched from Facebook's servers (none here). */
package com.facebook.internal;

import org.json.JSONArray;

public final class FetchedAppSettings {
    public JSONArray getBannedParams() {
        return null;
    }
}
