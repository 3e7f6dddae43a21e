/*
 * Reports whether a string parses as a JSON object; empty input or any parse exception yields
 * false.
 */
package app.json2

import org.json.JSONObject

abstract class JsonValidator {
    companion object {
        fun isValidJson(jsonString: String): Boolean {
            if (jsonString.isEmpty()) return false
            return try {
                JSONObject(jsonString)
                true
            } catch (e: Exception) {
                false
            }
        }
    }
}
