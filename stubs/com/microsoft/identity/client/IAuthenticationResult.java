/* Stand-in for an MSAL sign-in result (never produced here). */
package com.microsoft.identity.client;

public interface IAuthenticationResult {
    String getAccessToken();

    IAccount getAccount();
}
