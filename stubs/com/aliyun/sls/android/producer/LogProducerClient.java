/* Stand-in for the Aliyun SLS producer client (native, and SLS can't be reached here): accepts each log, keeps it instead of sending it and prints it. */
package com.aliyun.sls.android.producer;

import java.util.ArrayList;
import java.util.List;

public class LogProducerClient {
    public final LogProducerConfig config;
    public final List<Log> logs = new ArrayList<>();

    public LogProducerClient(LogProducerConfig config) {
        this.config = config;
    }

    public LogProducerResult addLog(Log log) {
        logs.add(log);
        System.out.println("(log producer) " + config.project + "/" + config.logstore + ": " + log.getContent());
        return LogProducerResult.LOG_PRODUCER_OK;
    }
}
