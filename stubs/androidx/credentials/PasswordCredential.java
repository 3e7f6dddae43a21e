/* Stand-in for a Credential Manager password credential. */
package androidx.credentials;

public class PasswordCredential extends Credential {
    private final String id;
    private final String password;

    /**
     * Accepts an empty password, which the library rejects.
     */
    public PasswordCredential(String id, String password) {
        this.id = id;
        this.password = password;
    }

    public String getId() {
        return id;
    }

    public String getPassword() {
        return password;
    }
}
