/* Stand-in for the Aliyun SLS producer's result codes. */
package com.aliyun.sls.android.producer;

public enum LogProducerResult {
    LOG_PRODUCER_OK
}
