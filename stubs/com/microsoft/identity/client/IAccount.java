/* Stand-in for an MSAL account (none exist here). */
package com.microsoft.identity.client;

public interface IAccount {
}
