/* Stand-in for the AppsFlyer SDK (attribution servers can't be reached here): no AppsFlyer id (""), keeps the OneLink domains it was given. */
package com.appsflyer;

import android.content.Context;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public String[] oneLinkCustomDomains = new String[0];

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public String getAppsFlyerUID(Context context) {
        return "";
    }

    public void unregisterConversionListener() {
    }

    public void setOneLinkCustomDomain(String... domains) {
        oneLinkCustomDomains = domains;
    }
}
