/*
 * Serializable response envelope pairing a status code and message with an optional payload.
 */
package com.belrovio.http.databean

import java.io.Serializable

data class BaseResult<T>(
        val code: Int,
        val message: String,
        var codeSource: String?,
        var data: T?
): Serializable{
    /**
     * Only code 200 counts as success; any other value returns false.
     */
    fun dataRight(): Boolean{
        return code == 200
    }
}
