/*
 * Stores two strings in a Preferences DataStore and fetches iOS update data over HTTP. Each save
 * method writes one key, and each read method maps the shared data flow to one key.
 * saveLatestVersion therefore feeds getUpdateStatus, and saveUpdateDateTime feeds
 * getUpdateProgress. getUpdateEvents is a cold flow that sends one GET each time it is collected
 * and reports the outcome as ApiResult values.
 */
package com.bridetix.puregold.shared.global.data.repository.update

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import com.bridetix.puregold.shared.global.data.model.response.update.GetIOSUpdateResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.serialization.JsonConvertException
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class UpdateRepositoryImpl(
    private val dataStore: DataStore<Preferences>,
    private val httpClient: HttpClient
    ) : UpdateRepository {

    override suspend fun saveUpdateDateTime(value: String) {
        // The edit runs as one DataStore transaction and suspends until the value is written.
        dataStore.edit { preferences ->
            preferences[PreferenceKeys.updateDateTimeKey] = value
        }
    }

    override suspend fun saveLatestVersion(value: String) {
        dataStore.edit { preferences ->
            preferences[PreferenceKeys.latestVersionKey] = value
        }
    }


    override fun getUpdateStatus(): Flow<String?> {
        return dataStore.data.catch { exception ->
            if (exception is IOException) {
                // A failed read becomes empty preferences, so the mapped key reads as null and the
                // flow does not end; any other failure still reaches the collector.
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }.map { prefs ->
            prefs[PreferenceKeys.latestVersionKey]
        }
    }

    override fun getUpdateProgress(): Flow<String?> {
        return dataStore.data.catch { exception ->
            if (exception is IOException) {
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }.map { prefs ->
            prefs[PreferenceKeys.updateDateTimeKey]
        }
    }

    /**
     * Each collection emits Loading first, then one Success or one Error.
     */
    override fun getUpdateEvents(): Flow<ApiResult<GetIOSUpdateResponse>> = flow {
        try {
            emit(ApiResult.Loading)
            val response = httpClient.prepareRequest {
                method = HttpMethod.Get
                url(ApiEndpoint.GetIosUpdate.path)
            }.execute()
            // A body that does not match the response type raises JsonConvertException, which
            // becomes an Error.
            val update: GetIOSUpdateResponse = response.body()
            emit(ApiResult.Success(update))
        } catch (e: ResponseException) {
            println(e.printStackTrace())
            emit(ApiResult.Error(e))
        } catch (e: HttpRequestTimeoutException) {
            println(e.printStackTrace())
            emit(ApiResult.Error(e))
        } catch (e: JsonConvertException) {
            println(e.printStackTrace())
            emit(ApiResult.Error(e))
        } catch (e: Exception) {
            // Cancellation is rethrown so the collecting coroutine can stop instead of receiving
            // an Error.
            if (e is CancellationException) throw e
            println(e.printStackTrace())
            emit(ApiResult.Error(e))
        }
    }

    private object PreferenceKeys {
        /**
         * These strings name the stored entries, so changing one orphans the values already saved
         * under it.
         */
        val updateDateTimeKey = stringPreferencesKey("update_date_time_key")
        val latestVersionKey = stringPreferencesKey("latest_version_key")
    }
}
