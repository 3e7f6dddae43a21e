/* Stand-in for Credential Manager's result callback. */
package androidx.credentials;

public interface CredentialManagerCallback<R, E> {
    void onResult(R result);

    void onError(E e);
}
