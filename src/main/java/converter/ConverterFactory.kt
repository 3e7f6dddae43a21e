package converter

import com.belrovio.http.adapter.GsonConverterFactory
import retrofit2.Converter

/**
 * Retrofit 的 Gson 转换器：响应体先验签解密再解析，请求体写成 JSON
 */
object ConverterFactory {

    @JvmStatic
    fun create(): Converter.Factory = GsonConverterFactory.create()
}
