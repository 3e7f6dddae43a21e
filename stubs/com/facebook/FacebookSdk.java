/* Stand-in for the Facebook SDK core (Facebook can't be reached here): never initialized, so its analytics helpers do nothing. */
package com.facebook;

public final class FacebookSdk {
    public static boolean isInitialized() {
        return false;
    }

    public static String getApplicationId() {
        return null;
    }
}
