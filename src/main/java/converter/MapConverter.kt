package converter

/**
 * Gson reads every JSON number of a Map<String, Any> as Double (0 becomes 0.0). convert gives
 * whole numbers back as Int (Long when out of Int range), through nested maps and lists, so the
 * settings go out to the chart page as they were written.
 */
object MapConverter {

    @JvmStatic
    fun convert(map: Map<String, Any>): Map<String, Any> {
        val result = LinkedHashMap<String, Any>()
        map.forEach { (key, value) -> result[key] = convertValue(value) }
        return result
    }

    private fun convertValue(value: Any): Any = when (value) {
        is Double -> if (value % 1.0 == 0.0 && !value.isInfinite()) {
            if (value >= Int.MIN_VALUE && value <= Int.MAX_VALUE) value.toInt() else value.toLong()
        } else {
            value
        }
        is Map<*, *> -> {
            val nested = LinkedHashMap<String, Any>()
            value.forEach { (k, v) -> if (k != null && v != null) nested[k.toString()] = convertValue(v) }
            nested
        }
        is List<*> -> value.map { if (it == null) null else convertValue(it) }
        else -> value
    }
}
