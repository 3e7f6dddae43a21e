/* Stand-in for the Google ID sign-in option (Google sign-in can't happen here). */
package com.google.android.libraries.identity.googleid;

import androidx.credentials.CredentialOption;

public class GetGoogleIdOption extends CredentialOption {
    /**
     * Setters ignore their arguments, while the library needs a non-empty server client id.
     */
    public static class Builder {
        public Builder setFilterByAuthorizedAccounts(boolean filter) {
            return this;
        }

        public Builder setAutoSelectEnabled(boolean enabled) {
            return this;
        }

        public Builder setServerClientId(String serverClientId) {
            return this;
        }

        public GetGoogleIdOption build() {
            return new GetGoogleIdOption();
        }
    }
}
