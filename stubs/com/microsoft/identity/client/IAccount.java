/* Stand-in for an MSAL account: its user name. */
package com.microsoft.identity.client;

public interface IAccount {
    String getUsername();
}
