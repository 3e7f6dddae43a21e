/* Stand-in for MSAL's interactive sign-in parameters. */
package com.microsoft.identity.client;

import android.app.Activity;

import java.util.List;

/**
 * Unlike MSAL's builder, this one drops the activity, login hint and scopes; it keeps only the
 * callback.
 */
public class SignInParameters {
    final AuthenticationCallback callback;

    private SignInParameters(AuthenticationCallback callback) {
        this.callback = callback;
    }

    public static SignInParametersBuilder builder() {
        return new SignInParametersBuilder();
    }

    public static class SignInParametersBuilder {
        private AuthenticationCallback callback;

        public SignInParametersBuilder withActivity(Activity activity) {
            return this;
        }

        public SignInParametersBuilder withLoginHint(String loginHint) {
            return this;
        }

        public SignInParametersBuilder withScopes(List<String> scopes) {
            return this;
        }

        public SignInParametersBuilder withCallback(AuthenticationCallback callback) {
            this.callback = callback;
            return this;
        }

        public SignInParameters build() {
            return new SignInParameters(callback);
        }
    }
}
