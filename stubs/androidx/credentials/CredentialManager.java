/* Stand-in for Android Credential Manager (Google sign-in can't happen here): the account that the run's setting
   STUB_SIGN_IN names (an e-mail address) is the one picked, handed back as a Google ID-token credential whose token is
   an unsigned JWT naming that e-mail; without the setting every credential request is refused with "no credential".
   Clearing has nothing to clear. */
package androidx.credentials;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;

import androidx.credentials.exceptions.ClearCredentialException;
import androidx.credentials.exceptions.GetCredentialException;

import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.Executor;

public class CredentialManager {
    public static CredentialManager create(Context context) {
        return new CredentialManager();
    }

    public void getCredentialAsync(Context context, GetCredentialRequest request, CancellationSignal cancellationSignal,
                                   Executor executor, CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback) {
        String email = System.getenv("STUB_SIGN_IN");
        if (email == null || email.isEmpty()) {
            executor.execute(() -> callback.onError(new GetCredentialException(
                    "androidx.credentials.TYPE_NO_CREDENTIAL", "No credentials available")));
            return;
        }
        long now = System.currentTimeMillis() / 1000;
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String token = b64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(("{\"iss\":\"https://accounts.google.com\",\"email\":\"" + email + "\",\"email_verified\":true,\"iat\":"
                + now + ",\"exp\":" + (now + 3600) + "}").getBytes(StandardCharsets.UTF_8)) + ".";
        Bundle data = new Bundle();
        data.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID", email);
        data.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN", token);
        executor.execute(() -> callback.onResult(new GetCredentialResponse(
                new CustomCredential(GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, data))));
    }

    public void clearCredentialStateAsync(ClearCredentialStateRequest request, CancellationSignal cancellationSignal,
                                          Executor executor, CredentialManagerCallback<Void, ClearCredentialException> callback) {
        executor.execute(() -> callback.onResult(null));
    }
}
