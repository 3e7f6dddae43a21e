/* Stand-in for MSAL's client-side exception. */
package com.microsoft.identity.client.exception;

public class MsalClientException extends MsalException {
    public MsalClientException(String errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }
}
