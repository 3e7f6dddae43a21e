/* Stand-in for Credential Manager's request to clear the stored sign-in state. */
package androidx.credentials;

public class ClearCredentialStateRequest {
}
