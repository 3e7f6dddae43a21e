/* Stand-in for the dtf face-verification SDK's record service (its log upload can't be reached here): logs each record. */
package com.dtf.face.log;

import android.util.Log;

import java.util.Arrays;

public class RecordService {
    private static final RecordService INSTANCE = new RecordService();

    public static RecordService getInstance() {
        return INSTANCE;
    }

    public static String getStackTraceString(Throwable e) {
        return Log.getStackTraceString(e);
    }

    public void recordException(Throwable e) {
        Log.w("RecordService", e);
    }

    public void recordEvent(int level, String event, String... args) {
        Log.i("RecordService", level + " " + event + " " + Arrays.toString(args));
    }
}
