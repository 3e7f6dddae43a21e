/* Stand-in for MSAL's single-account application: current account, sign-in and sign-out. */
package com.microsoft.identity.client;

import com.microsoft.identity.client.exception.MsalException;

/**
 * One account at a time: read it, sign in or sign out, with the outcome given to callbacks.
 */
public interface ISingleAccountPublicClientApplication extends IPublicClientApplication {
    void getCurrentAccountAsync(CurrentAccountCallback callback);

    void signIn(SignInParameters signInParameters);

    void signOut(SignOutCallback callback);

    interface CurrentAccountCallback {
        void onAccountLoaded(IAccount activeAccount);

        void onAccountChanged(IAccount priorAccount, IAccount currentAccount);

        void onError(MsalException exception);
    }

    interface SignOutCallback {
        void onSignOut();

        void onError(MsalException exception);
    }
}
