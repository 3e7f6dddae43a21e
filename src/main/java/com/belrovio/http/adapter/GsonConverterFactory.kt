/*
 * Supplies Retrofit with Gson-based converters for both directions. Response bodies go through
 * SecureResponseBodyConverter, which checks and decrypts before reading the target type. Request
 * bodies are serialized by GsonRequestBodyConverter into a UTF-8 JSON body. Both converters share
 * the single Gson given to create.
 */
package com.belrovio.http.adapter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import okio.Buffer
import retrofit2.Converter
import retrofit2.Retrofit
import java.io.IOException
import java.io.OutputStreamWriter
import java.lang.reflect.Type
import java.nio.charset.StandardCharsets

internal class GsonConverterFactory private constructor(private val gson: Gson) :
    Converter.Factory() {
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, Any?> {

        // The adapter is resolved once per method type, and the cast lets one converter class
        // serve every response type.
        return SecureResponseBodyConverter(gson, gson.getAdapter(TypeToken.get(type))!! as TypeAdapter<Any>)
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {
        val adapter = gson.getAdapter(
            TypeToken.get(
                type
            )
        )
        return GsonRequestBodyConverter(gson, adapter!! as TypeAdapter<Any?>)
    }

    class GsonRequestBodyConverter<T>(
        private val gson: Gson,
        private val adapter: TypeAdapter<T>
    ) : Converter<T, RequestBody> {

        @Throws(IOException::class)
        override fun convert(value: T): RequestBody {
            return convertByBody(value)
        }

        @Throws(IOException::class)
        private fun convertByBody(value: T): RequestBody {
            val buffer = Buffer()
            // Writing through the buffer's output stream means the JSON bytes end up in memory,
            // ready to be read back below.
            val writer = OutputStreamWriter(buffer.outputStream(), StandardCharsets.UTF_8)
            val jsonWriter = gson.newJsonWriter(writer)
            adapter.write(jsonWriter, value)
            // Closing the writer flushes the OutputStreamWriter; without it, buffered characters
            // could be missing from the body.
            jsonWriter.close()
            return buffer.readByteString().toRequestBody(MEDIA_TYPE)
        }

        companion object {
            private val MEDIA_TYPE: MediaType

            init {
                // Every request body built here carries this JSON media type, whatever the
                // parameter type.
                MEDIA_TYPE = "application/json; charset=UTF-8".toMediaType()
            }
        }


    }

    companion object {

        /**
         * With no argument, a default Gson with standard settings is used.
         */
        fun create(gson: Gson = Gson()): GsonConverterFactory {
            return GsonConverterFactory(gson)
        }
    }
}
