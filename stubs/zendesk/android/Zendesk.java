/* Stand-in for the Zendesk messaging SDK entry point (Zendesk's servers can't be reached here): keeps the channel key and the JWT it was given. */
package zendesk.android;

import android.content.Context;

import kotlin.Unit;
import zendesk.android.messaging.Messaging;

public final class Zendesk {
    public static Zendesk instance = new Zendesk();

    public String channelKey;
    public String jwt;
    private final Messaging messaging = new Messaging();

    public static void initialize(Context context, String channelKey,
                                  SuccessCallback<Zendesk> successCallback, FailureCallback<Throwable> failureCallback) {
        instance.channelKey = channelKey;
        successCallback.onSuccess(instance);
    }

    public Messaging getMessaging() {
        return messaging;
    }

    public void loginUser(String jwt, SuccessCallback<ZendeskUser> successCallback, FailureCallback<Throwable> failureCallback) {
        this.jwt = jwt;
        successCallback.onSuccess(new ZendeskUser("", ""));
    }

    public void logoutUser(SuccessCallback<Unit> successCallback, FailureCallback<Throwable> failureCallback) {
        jwt = null;
        successCallback.onSuccess(Unit.INSTANCE);
    }
}
