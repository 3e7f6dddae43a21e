/* Stand-in for a Google ID token credential, read from a custom credential's data (the Credential Manager stand-in makes one when the run names an account). */
package com.google.android.libraries.identity.googleid;

import android.net.Uri;
import android.os.Bundle;

public class GoogleIdTokenCredential {
    public static final String TYPE_GOOGLE_ID_TOKEN_CREDENTIAL =
            "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL";

    private final Bundle data;

    private GoogleIdTokenCredential(Bundle data) {
        this.data = data;
    }

    public static GoogleIdTokenCredential createFrom(Bundle data) {
        return new GoogleIdTokenCredential(data);
    }

    public String getIdToken() {
        return data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN");
    }

    public String getId() {
        return data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID");
    }

    public String getDisplayName() {
        return data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_DISPLAY_NAME");
    }

    public Uri getProfilePictureUri() {
        return data.getParcelable("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI");
    }
}
