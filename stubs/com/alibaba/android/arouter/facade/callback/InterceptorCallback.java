/* Stand-in for ARouter's InterceptorCallback (arouter-api is an AAR whose runtime needs dex scanning). */
package com.alibaba.android.arouter.facade.callback;

import com.alibaba.android.arouter.facade.Postcard;

public interface InterceptorCallback {
    /** Hands the postcard to the next interceptor, or starts the route after the last one. */
    void onContinue(Postcard postcard);

    /** Stops the route; the NavigationCallback gets onInterrupt with this as the postcard's tag. */
    void onInterrupt(Throwable exception);
}
