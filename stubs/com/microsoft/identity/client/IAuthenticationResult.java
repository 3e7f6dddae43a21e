/* Stand-in for an MSAL sign-in result: the access token and the signed-in account. */
package com.microsoft.identity.client;

public interface IAuthenticationResult {
    String getAccessToken();

    IAccount getAccount();
}
