/* Stand-in for Zendesk messaging (the chat UI can't run without Zendesk's servers): counts and logs each request to show it. */
package zendesk.android.messaging;

import android.content.Context;
import android.util.Log;

public class Messaging {
    public int shown;

    public void showMessaging(Context context) {
        shown++;
        Log.i("Zendesk", "showMessaging from " + context);
    }
}
