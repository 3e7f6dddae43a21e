/* Stand-in for the Aliyun SLS producer config (native producer; can't run here): keeps where logs would go. */
package com.aliyun.sls.android.producer;

import android.content.Context;

public class LogProducerConfig {
    public final String endpoint;
    public final String project;
    public final String logstore;

    public LogProducerConfig(Context context, String endpoint, String project, String logstore,
                             String accessKeyId, String accessKeySecret) {
        this.endpoint = endpoint;
        this.project = project;
        this.logstore = logstore;
    }

    public void logProducerDebug() {
    }
}
