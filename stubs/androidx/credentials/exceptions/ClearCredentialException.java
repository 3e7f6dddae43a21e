/* Stand-in for Credential Manager's failure to clear the sign-in state (never raised here). */
package androidx.credentials.exceptions;

public class ClearCredentialException extends Exception {
}
