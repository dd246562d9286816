/*
 * Keeps the delivery guideline and the FAQ response in a preferences DataStore as encrypted JSON
 * strings, and wraps network requests for guideline content in flows. Saving serializes a model
 * with the injected Json, encrypts the text with CryptoManager and stores it under a fixed key.
 * The matching reader flow watches the store, decrypts and decodes the value, and emits null while
 * that key is unset. Readers and writers share only the two keys in GuidelineKeys, so a save shows
 * up in its reader flow. The request methods pass the shared HttpClient to helper functions and do
 * not touch the store.
 */
package com.bridetix.puregold.shared.global.data.repository.guideline

import crypto.CryptoManager
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.bridetix.puregold.shared.global.data.model.preferencemodel.DeliveryGuidelineModel
import com.bridetix.puregold.shared.global.data.model.response.guidelines.GetFaqResponse
import com.bridetix.puregold.shared.global.data.model.response.guidelines.GetDeliveryGuidelineResponse
import com.bridetix.puregold.shared.global.data.model.response.guidelines.GetPrivacyPolicyResponse
import com.bridetix.puregold.shared.global.data.model.response.guidelines.GetTermsAndConditionsResponse
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import api.endpoints.ApiResult
import io.ktor.client.HttpClient
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class GuidelineRepositoryImpl(
    private val cryptoManager: CryptoManager,
    private val dataStore: DataStore<Preferences>,
    private val httpClient: HttpClient,
    private val json: Json
): GuidelineRepository {

    /**
     * Both keys hold ciphertext, not plain JSON; changing a key string leaves data saved under the
     * old name unread.
     */
    private object GuidelineKeys{
        val deliveryKey = stringPreferencesKey("delivery_guideline_key")
        val faqKey = stringPreferencesKey("faq_key")
    }

    /**
     * An IOException while reading the store becomes empty preferences, so the flow emits null
     * instead of failing; any other exception still ends the flow.
     */
    override fun getGuidelineUpdates(): Flow<DeliveryGuidelineModel?> = dataStore.data.catch {
        exception -> if(exception is IOException) emit(emptyPreferences()) else throw exception
    }.map { preferences ->
        val encryptedGuideline = preferences[GuidelineKeys.deliveryKey]?: ""
        // An unset key and an empty stored string are both treated as no saved guideline.
        if(encryptedGuideline.isNotEmpty()){
            val decryptedFaq = cryptoManager.decrypt(encryptedGuideline)?: ""
            json.decodeFromString<DeliveryGuidelineModel?>(decryptedFaq)
        } else{
            null
        }
    }

    /**
     * Encoding and encryption run inside the edit transaction, so a failure in either throws out
     * of edit and leaves the stored value unchanged.
     */
    override suspend fun saveDeliveryGuideline(model: DeliveryGuidelineModel) {
        dataStore.edit { preferences ->
            val jsonString = json.encodeToString(model)
            val encryptedJson = cryptoManager.encrypt(jsonString)
            preferences[GuidelineKeys.deliveryKey] = encryptedJson
        }
    }

    /**
     * Same read path as getGuidelineUpdates but on faqKey; it reads only what saveFaqs stored and
     * makes no request.
     */
    override fun getFaqs(): Flow<GetFaqResponse?> = dataStore.data.catch {
        exception -> if(exception is IOException) emit(emptyPreferences()) else throw exception
    }.map { preferences ->
        val encryptedFaq = preferences[GuidelineKeys.faqKey]?: ""
        if(encryptedFaq.isNotEmpty()){
            val decryptedFaq = cryptoManager.decrypt(encryptedFaq)?: ""
            json.decodeFromString<GetFaqResponse?>(decryptedFaq)
        } else{
            null
        }
    }

    /**
     * Overwrites any earlier FAQ value, after which the getFaqs flow emits the newly decoded
     * response.
     */
    override suspend fun saveFaqs(faqs: GetFaqResponse) {
        dataStore.edit { preferences ->
            val jsonString = json.encodeToString(faqs)
            val encryptedJson = cryptoManager.encrypt(jsonString)
            preferences[GuidelineKeys.faqKey] = encryptedJson
        }
    }

    /**
     * The names are the interface's, as its callers read them: getDeliveryGuidelines fetches the
     * FAQ list, getPrivacyPolicy the delivery guideline, getCachedFaqs the privacy policy, and
     * getFaqs reads the FAQ saved by saveFaqs.
     *
     * The request runs only when the flow is collected, and again on every collection; nothing
     * here caches the response.
     */
    override fun getDeliveryGuidelines(): Flow<ApiResult<BaseResponse<List<GetFaqResponse>>>> = flow {
        fetchGuidelineFaq(httpClient)
    }

    override fun getPrivacyPolicy(): Flow<ApiResult<BaseResponse<GetDeliveryGuidelineResponse>>> = flow {
        DeliveryGuidelineRequestFlow(httpClient)
    }

    override fun getCachedFaqs(): Flow<ApiResult<BaseResponse<GetPrivacyPolicyResponse>>> = flow {
        fetchPrivacyPolicy(httpClient)
    }

    /**
     * This name matches the response type it carries; its helper receives the same shared client.
     */
    override fun getTermsAndConditions(): Flow<ApiResult<BaseResponse<GetTermsAndConditionsResponse>>> = flow {
        getTermsAndConditionsLambda(httpClient)
    }

}
