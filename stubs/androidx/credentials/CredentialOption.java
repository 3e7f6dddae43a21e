/* Stand-in for Credential Manager's base of credential request options. */
package androidx.credentials;

public abstract class CredentialOption {
}
