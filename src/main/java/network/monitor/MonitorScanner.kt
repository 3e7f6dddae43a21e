/*
 * Collects each method on an object's class and its superclasses that takes exactly one
 * NetworkState parameter and carries @NetworkMonitor. Each one is wrapped, with the target object
 * and the annotation's monitorFilter, in a MonitorEntry.
 */
package network.monitor

import com.belrovio.http.network.enums.NetworkState
import com.belrovio.http.network.interfaces.NetworkMonitor
import monitor.MonitorEntry

/**
 * 负责递归扫描类继承链中的所有 @NetworkMonitor 标注方法。
 */
internal object MonitorScanner {

    fun findMonitors(any: Any): ArrayList<MonitorEntry> =
        collectMonitors(any, any.javaClass)

    /**
     * declaredMethods lists private methods but not inherited ones, so the scan recurses up the
     * superclass chain until it reaches null. A subclass's entries come before its superclass's.
     */
    private fun collectMonitors(o: Any, c: Class<*>): ArrayList<MonitorEntry> {
        val result = ArrayList<MonitorEntry>()
        for (method in c.declaredMethods) {
            val params = method.parameterTypes
            // The parameter type is matched by class name rather than by Class identity.
            if (1 == params.size && params[0].name == NetworkState::class.java.name) {
                for (annotation in method.annotations) {
                    if (annotation.annotationClass == NetworkMonitor::class) {
                        val nm = method.getAnnotation(NetworkMonitor::class.java)
                        result.add(MonitorEntry(o, method, nm?.monitorFilter))
                    }
                }
            }
        }
        val superclass = c.superclass
        superclass?.let { result.addAll(collectMonitors(o, it)) }
        return result
    }
}
