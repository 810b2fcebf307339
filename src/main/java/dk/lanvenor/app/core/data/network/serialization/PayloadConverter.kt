package dk.lanvenor.app.core.data.network.serialization

import java.lang.reflect.Type
import javax.inject.Inject
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializerOrNull
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Reads the NStack "responses/..." payloads (the {"data": ...} wrappers of NStackApi) with
 * kotlinx.serialization, so the @SerialName keys of the domain models apply. Types without a
 * kotlinx serializer are left to the next converter.
 */
class PayloadConverter @Inject constructor() : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        val serializer: KSerializer<Any> = NetworkJson.serializersModule.serializerOrNull(type) ?: return null
        return Converter<ResponseBody, Any> { body ->
            NetworkJson.decodeFromString(serializer, body.string())
        }
    }
}
