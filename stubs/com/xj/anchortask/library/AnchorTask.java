/* Stand-in for AnchorTask's task base class (com.github.gdutxiaoxu:AnchorTask is not served): a named
 * Runnable that says whether it must run on the main thread. The app's own scheduler runs it. */
package com.xj.anchortask.library;

public abstract class AnchorTask implements Runnable {
    private final String taskName;

    public AnchorTask(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskName() {
        return taskName;
    }

    /** False: the task may run on the scheduler's executor. */
    public boolean isRunOnMainThread() {
        return false;
    }
}
