/* Stand-in for MSAL's sign-in callback. */
package com.microsoft.identity.client;

import com.microsoft.identity.client.exception.MsalException;

/**
 * Callback for a sign-in's outcome.
 */
public interface AuthenticationCallback {
    void onSuccess(IAuthenticationResult authenticationResult);

    void onError(MsalException exception);

    void onCancel();
}
