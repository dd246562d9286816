package di

import kotlinx.serialization.json.Json

object JsonConfig {
    /**
     * The server sends more fields than the models read, so unknown keys are skipped.
     */
    fun json(): Json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }
}
