/* Stand-in for Google Play services availability (there are no Play services here): reports them present when the run's
   setting STUB_SIGN_IN names a Google account to sign in with (see androidx.credentials.CredentialManager), else missing. */
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        String account = System.getenv("STUB_SIGN_IN");
        return account == null || account.isEmpty() ? 1 : 0; // ConnectionResult.SERVICE_MISSING : SUCCESS
    }
}
