package sd

/**
 * 启动任务链的进度监听：整条链开始、每个任务结束、整条链结束。
 * Called on the thread that ran the event (the task's thread for onTaskFinish).
 */
interface TaskChainListener {
    fun onProjectStart()

    fun onTaskFinish(taskName: String)

    fun onProjectFinish()
}
