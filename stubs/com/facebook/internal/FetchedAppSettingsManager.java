/* Stand-in for the Facebook app settings fetcher (Facebook can't be reached here): there are no settings. */
package com.facebook.internal;

public final class FetchedAppSettingsManager {
    public static FetchedAppSettings queryAppSettings(String applicationId, boolean forceRequery) {
        return null;
    }
}
