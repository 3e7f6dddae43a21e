/* Stand-in for Microsoft MSAL (Microsoft sign-in can't happen here): the app is created, has no account, and every sign-in is refused with an error to its callback. */
package com.microsoft.identity.client;

import android.content.Context;

import com.microsoft.identity.client.exception.MsalClientException;

public class PublicClientApplication {
    public static void createSingleAccountPublicClientApplication(
            Context context, int configFileResourceId,
            IPublicClientApplication.ISingleAccountApplicationCreatedListener listener) {
        listener.onCreated(new SingleAccount());
    }

    private static final class SingleAccount implements ISingleAccountPublicClientApplication {
        @Override
        public void getCurrentAccountAsync(CurrentAccountCallback callback) {
            callback.onAccountLoaded(null);
        }

        @Override
        public void signIn(SignInParameters signInParameters) {
            signInParameters.callback.onError(new MsalClientException(
                    "device_network_not_available", "Microsoft sign-in is not available here"));
        }

        @Override
        public void signOut(SignOutCallback callback) {
            callback.onSignOut();
        }
    }
}
