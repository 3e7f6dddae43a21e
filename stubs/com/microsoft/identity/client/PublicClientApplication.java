/* Stand-in for Microsoft MSAL (Microsoft sign-in can't happen here): the app is created; a sign-in picks the account that
   the run's setting STUB_SIGN_IN names (an e-mail address), handing back that account and an access token (an unsigned
   JWT whose upn names it, which the backend stand-in's Graph /v1.0/me reads); without the setting every sign-in is
   refused with an error to its callback. Sign-out forgets the account. */
package com.microsoft.identity.client;

import android.content.Context;

import com.microsoft.identity.client.exception.MsalClientException;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class PublicClientApplication {
    public static void createSingleAccountPublicClientApplication(
            Context context, int configFileResourceId,
            IPublicClientApplication.ISingleAccountApplicationCreatedListener listener) {
        listener.onCreated(new SingleAccount());
    }

    private static final class SingleAccount implements ISingleAccountPublicClientApplication {
        private IAccount account;

        @Override
        public void getCurrentAccountAsync(CurrentAccountCallback callback) {
            callback.onAccountLoaded(account);
        }

        @Override
        public void signIn(SignInParameters signInParameters) {
            String upn = System.getenv("STUB_SIGN_IN");
            if (upn == null || upn.isEmpty()) {
                signInParameters.callback.onError(new MsalClientException(
                        "device_network_not_available", "Microsoft sign-in is not available here"));
                return;
            }
            long now = System.currentTimeMillis() / 1000;
            Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
            String token = b64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                    + b64.encodeToString(("{\"upn\":\"" + upn + "\",\"scp\":\"User.Read\",\"iat\":" + now + ",\"exp\":"
                    + (now + 3600) + "}").getBytes(StandardCharsets.UTF_8)) + ".";
            IAccount signedIn = new IAccount() { };
            account = signedIn;
            signInParameters.callback.onSuccess(new IAuthenticationResult() {
                public String getAccessToken() { return token; }
                public IAccount getAccount() { return signedIn; }
            });
        }

        @Override
        public void signOut(SignOutCallback callback) {
            account = null;
            callback.onSignOut();
        }
    }
}
