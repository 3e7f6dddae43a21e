/* Stand-in for ARouter's IInterceptor (arouter-api is an AAR whose runtime needs dex scanning): runs before an Activity route, in @Interceptor priority order. */
package com.alibaba.android.arouter.facade.template;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;

public interface IInterceptor extends IProvider {
    /** Must end with callback.onContinue(postcard) or callback.onInterrupt(exception). */
    void process(Postcard postcard, InterceptorCallback callback);
}
