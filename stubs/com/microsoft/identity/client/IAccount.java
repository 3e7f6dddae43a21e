/* Stand-in for an MSAL account: the app only holds the one a sign-in hands back. */
package com.microsoft.identity.client;

public interface IAccount {
}
