/* Stand-in for a Credential Manager request: the options it asks for. */
package androidx.credentials;

import java.util.ArrayList;
import java.util.List;

public class GetCredentialRequest {
    private final List<CredentialOption> credentialOptions;

    private GetCredentialRequest(List<CredentialOption> credentialOptions) {
        this.credentialOptions = credentialOptions;
    }

    public static class Builder {
        private final List<CredentialOption> options = new ArrayList<>();

        public Builder addCredentialOption(CredentialOption option) {
            options.add(option);
            return this;
        }

        /**
         * Builds with no options; the library's request throws IllegalArgumentException then.
         */
        public GetCredentialRequest build() {
            return new GetCredentialRequest(options);
        }
    }
}
