/* Stand-in for Credential Manager's base credential type. */
package androidx.credentials;

public abstract class Credential {
}
