/*
 * Turns a JSON response envelope into the target type, first verifying and decrypting its payload
 * when the envelope is signed. When data, nonce, timestamp and signature are all present and
 * non-null, the signature is recomputed and compared, data is decrypted and put back in place, and
 * the rebuilt object is read by the Gson adapter. Otherwise the object is read unchanged. Every
 * failure is turned into SecureException, and the body is always closed.
 */
package com.belrovio.http.adapter

import com.belrovio.http.exception.SecureException
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonToken
import app.util.CryptoUtils.decrypt
import app.util.CryptoUtils.sign
import app.common.LoggerUtils
import okhttp3.ResponseBody
import retrofit2.Converter
import java.io.StringReader

/**
 * 解密响应体
 *
 */
class SecureResponseBodyConverter(
    private val gson: Gson,
    private val adapter: TypeAdapter<Any>
) : Converter<ResponseBody, Any?> {
    @Throws(SecureException::class)
    override fun convert(value: ResponseBody): Any? {
        return  decode(value)
    }

    @Throws(SecureException::class)
    private fun decode(value: ResponseBody): Any? {
        val stringValue: String
        try {
            // The whole body is read into a string so the original text can be quoted in error
            // messages.
            stringValue = value.charStream().use { it.readText() }
            val parseString = JsonParser.parseString(stringValue).asJsonObject
            val dataElement = parseString["data"]
            val nonceElement = parseString["nonce"]
            val timestampElement = parseString["timestamp"]
            val signatureElement = parseString["signature"]

            // All four fields are needed; if any is missing or JSON null, the envelope passes
            // through without any check or decryption.
            if (dataElement != null && !dataElement.isJsonNull&&nonceElement != null && !nonceElement.isJsonNull
                &&timestampElement != null && !timestampElement.isJsonNull
                &&signatureElement != null && !signatureElement.isJsonNull){
                val dataEnc = dataElement.asString
                val timestamp = timestampElement.asString
                val nonce = nonceElement.asString
                val signature = signatureElement.asString

                // The signature is derived from timestamp, nonce and the still-encrypted data, so
                // it is checked before anything is decrypted.
                val encodeSignature = sign(timestamp,nonce,dataEnc)
                if (signature != encodeSignature){
                    throw SecureException(10003, "signature not equals ---> $stringValue")
                }

                val data = decrypt(dataEnc)
                LoggerUtils.getLogger("WebLog").debug("解密后数据 ---> $data")
                // The encrypted field is removed first, so when the decrypted text is {} the data
                // key stays absent instead of holding an object.
                parseString.remove("data")
                if (data!="{}"){
                    val parseData = JsonParser.parseString(data)
                    // Objects and arrays are inserted as structure rather than as a quoted string,
                    // so the adapter can map them onto the payload type.
                    if (parseData.isJsonObject || parseData.isJsonArray) {
                        parseString.add("data", parseData)
                    } else if (parseData.isJsonPrimitive) {
                        val primitive = parseData.asJsonPrimitive
                        // A JSON primitive that is none of these three is dropped, leaving data
                        // absent.
                        when {
                            primitive.isBoolean -> {
                                parseString.addProperty("data", primitive.asBoolean)
                            }
                            primitive.isNumber -> {
                                parseString.addProperty("data", primitive.asNumber)
                            }
                            primitive.isString -> {
                                parseString.addProperty("data", primitive.asString)
                            }
                        }
                    }
                }
            }

            // 按目标类型读取，并确认整个 JSON 已被读完
            val jsonReader = gson.newJsonReader(StringReader(parseString.toString()))
            val result = adapter.read(jsonReader)
            // If anything follows the first value, the read is rejected and not silently accepted.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw JsonIOException("JSON document was not fully consumed. $stringValue")
            }
            return result
        } catch (e: SecureException) {
            throw e
        } catch (e: Exception) {
            // Malformed JSON, a top level that is not an object, or a reading error from the
            // adapter all end up here as code 10004.
            throw SecureException(10004, "Abnormal data conversion $e")
        } finally {
            value.close()
        }
    }
}
