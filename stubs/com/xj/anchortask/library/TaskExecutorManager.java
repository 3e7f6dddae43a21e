/* Stand-in for AnchorTask's TaskExecutorManager (com.github.gdutxiaoxu:AnchorTask is not served): one
 * shared pool, sized to the CPU count, for the start-up tasks. Its threads are daemons. */
package com.xj.anchortask.library;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class TaskExecutorManager {
    public static final TaskExecutorManager instance = new TaskExecutorManager();

    private ThreadPoolExecutor cpuThreadPoolExecutor;

    private TaskExecutorManager() {
    }

    public synchronized ThreadPoolExecutor getCpuThreadPoolExecutor() {
        if (cpuThreadPoolExecutor == null) {
            int size = Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4));
            AtomicInteger count = new AtomicInteger();
            cpuThreadPoolExecutor = new ThreadPoolExecutor(size, size, 5, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<>(), r -> {
                        Thread t = new Thread(r, "anchor-task-" + count.incrementAndGet());
                        t.setDaemon(true);
                        return t;
                    });
            cpuThreadPoolExecutor.allowCoreThreadTimeOut(true);
        }
        return cpuThreadPoolExecutor;
    }
}
