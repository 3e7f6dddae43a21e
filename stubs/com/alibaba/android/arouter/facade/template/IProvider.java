/* Stand-in for ARouter's IProvider (arouter-api is an AAR whose runtime needs dex scanning): a service that ARouter creates once and finds by path or by type. */
package com.alibaba.android.arouter.facade.template;

import android.content.Context;

public interface IProvider {
    /** Called once, when the service is first looked up. */
    void init(Context context);
}
