/*
 * Serializable pair of a key and an optional text value.
 */
package com.belrovio.http.databean

import java.io.Serializable

/**
 * @describe 参数格式 data class
 */
data class COParams(var key: String,
                    var value: String?) : Serializable {
    /**
     * A null value prints as the word null between the quotes.
     */
    override fun toString(): String {
        return "COParams{key='$key', value='$value'}"
    }
}
