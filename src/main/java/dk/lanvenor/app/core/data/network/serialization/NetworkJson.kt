package dk.lanvenor.app.core.data.network.serialization

import java.util.Date
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.contextual

/**
 * The Json used for the app's servers and its stored files. Unknown keys are skipped, missing
 * nullable keys read as null, and @Contextual dates go through DateSerializer.
 */
val NetworkJson: Json = Json {
    ignoreUnknownKeys = true
    isLenient = true
    coerceInputValues = true
    explicitNulls = false
    encodeDefaults = true
    serializersModule = SerializersModule {
        contextual(Date::class, DateSerializer)
    }
}
