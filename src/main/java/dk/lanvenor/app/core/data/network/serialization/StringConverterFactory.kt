package dk.lanvenor.app.core.data.network.serialization

import java.lang.reflect.Type
import kotlinx.serialization.builtins.serializer
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Reads a String response body: a JSON string literal is unquoted, any other text is taken as it
 * is. Other types are left to the next converter.
 */
object StringConverterFactory : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        if (type != String::class.java) return null
        return Converter<ResponseBody, String> { body ->
            val text = body.string()
            if (text.trimStart().startsWith("\"")) NetworkJson.decodeFromString(String.serializer(), text.trim())
            else text
        }
    }
}
