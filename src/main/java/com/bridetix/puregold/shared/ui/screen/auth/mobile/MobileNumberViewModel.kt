/*
 * Drives a mobile-number sign-in screen. It holds one immutable MobileAuthUIState in a StateFlow,
 * replaces it through update and copy, and sends one-off navigation through a SharedFlow. On
 * construction it starts two coroutines that collect the ad-banner and featured-category flows
 * into their own sub-states. Input is checked on every change, and a submit first validates fully,
 * then either navigates straight to password entry for the configured test number or runs the OTP
 * verify flow, whose success navigates with the returned reference code.
 */
package com.bridetix.puregold.shared.ui.screen.auth.mobile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.endpoints.ApiResult
import app.lorbeto.AppVersionInfo
import app.util.defaultZeroId
import app.util.filterHiddenCategories
import app.util.padLeftTo11
import com.bridetix.puregold.shared.global.data.model.params.auth.VerifyMobileNoParams
import com.bridetix.puregold.shared.global.data.model.params.products.GetFeaturedCategoryParams
import com.bridetix.puregold.shared.global.data.model.response.ads.GetCarouselAdResponse
import com.bridetix.puregold.shared.global.data.model.response.auth.VerifyMobileNoResponse
import com.bridetix.puregold.shared.global.data.model.response.products.featuredcategories.GetFeaturedCategoryResponse
import com.bridetix.puregold.shared.ui.screen.shopping.reorder.NavigationEvent
import com.bridetix.puregold.shared.global.data.model.response.products.ProductItem
import com.bridetix.puregold.shared.global.data.repository.ads.AdsRepository
import com.bridetix.puregold.shared.global.data.repository.otp.OtpRepository
import com.bridetix.puregold.shared.global.data.repository.shopping.product.ProductRepository
import com.bridetix.puregold.shared.ui.navigation.RoutePasswordEntry
import com.bridetix.puregold.shared.ui.navigation.RouteProductOverview
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MobileNumberViewModel(
    private val appVersion: AppVersionInfo,
    private val otpRepository: OtpRepository,
    private val adsRepository: AdsRepository,
    private val productRepository: ProductRepository
) : ViewModel() {

    /**
     * Only the version label is set here, built once from versionName and buildNumber, for example
     * "Version 2.1 - 45". Every other field takes its MobileAuthUIState default.
     */
    private val _uiState = MutableStateFlow(
        MobileAuthUIState(
            versionInfo = "Version ${appVersion.versionName()} - ${appVersion.buildNumber()}"
        )
    )
    val uiState: StateFlow<MobileAuthUIState> = _uiState.asStateFlow()

    /**
     * Created with no replay or extra buffer, so emit suspends until current collectors receive
     * the event, and an event emitted while nothing is collecting is lost.
     */
    private val _events = MutableSharedFlow<NavigationEvent>()
    val events: SharedFlow<NavigationEvent> = _events.asSharedFlow()

    /**
     * Both loaders run in viewModelScope, so their collection is cancelled when the ViewModel is
     * cleared. Calling observeAds or observeCategories again starts a second collector.
     */
    init {
        observeAds()
        observeCategories()
    }

    /**
     * Only the prefix check runs while typing; the length is checked later in validateInput. For
     * example, "8" yields "Invalid mobile number." while an empty string yields no error.
     */
    fun onMobileChanged(value: String) {
        _uiState.update {
            it.copy(
                mobileNo = value,
                inputErrorMessage = value.validateMobileNumber()
            )
        }
    }

    /**
     * Clears only the general error, so inputErrorMessage keeps showing under the field.
     */
    fun dismissErrors() {
        _uiState.update {
            it.copy(
                errorMessage = null,
            )
        }
    }

    fun onSubmit() {
        viewModelScope.launch {
            submitMobileNumber()
        }
    }

    /**
     * A null item is ignored. The item is saved before the event is emitted, so it is stored by
     * the time navigation is requested.
     */
    fun onProductClick(productItem: ProductItem?) {
        viewModelScope.launch {
            productItem?.let { item ->
                productRepository.saveProductItem(item)
                _events.emit(NavigationEvent(route = RouteProductOverview))
            }
        }
    }

    fun observeAds() {
        viewModelScope.launch {
            loadAds()
        }
    }

    fun observeCategories() {
        viewModelScope.launch {
            loadFeaturedCategories()
        }
    }

    /**
     * Collects until the repository flow completes, mapping each emission to one setter. A Success
     * with a null body sets the carousel content to null, and any other ApiResult subtype is read
     * through its error message.
     */
    suspend fun loadAds() {
        adsRepository.observeAdsBanners().collect { result ->
            when (result) {
                is ApiResult.Success -> setAds(result.data?.data)
                is ApiResult.ApiResultError -> setAdsError(result.data?.message)
                ApiResult.Loading -> showAdsLoading()
                else -> setAdsError(result.error?.message)
            }
        }
    }

    suspend fun loadFeaturedCategories() {
        val params = GetFeaturedCategoryParams(
            cardNo = "".defaultZeroId(),
            isApar = false,
            storeCode = "118"
        )
        // Uses the same mapping as loadAds, but writes into featureCategoryState instead of
        // carouselState.
        productRepository.getFeaturedCategory(params).collect { result ->
            when (result) {
                is ApiResult.Success -> setCategories(result.data?.data)
                is ApiResult.ApiResultError -> setCategoriesError(result.data?.message)
                is ApiResult.Loading -> showCategoriesLoading()
                else -> setCategoriesError(result.error?.message)
            }
        }
     }

    suspend fun submitMobileNumber() {
        // Validation comes first, so an invalid number never reaches the test comparison or the
        // network. It also writes its error into the state.
        if (!validateInput()) return
        println("Mobile number: ${_uiState.value.mobileNo}")
        println("Mobile test: ${appVersion.test()}")
        // The configured test number skips OTP verification.
        if (_uiState.value.mobileNo == appVersion.test()) {
            // This path sets review to true with an empty refCode and never sets showLoading.
            _events.emit(NavigationEvent(route = RoutePasswordEntry(
                review = true,
                mobileNo = _uiState.value.mobileNo.orEmpty(), refCode = ""))
            )
            return
        }
        // The ten-digit number held in state passes through padLeftTo11 before it is sent.
        val params = VerifyMobileNoParams(
            mobileNo = _uiState.value.mobileNo.padLeftTo11()
        )

        otpRepository.verifyMobileNo(params).collect { result ->
            when (result) {
                is ApiResult.Success -> handleVerifyResponse(result.data?.data)
                is ApiResult.ApiResultError -> setErrorMessage(result.data?.message)
                is ApiResult.Loading -> {
                    // showLoading is cleared again only by handleVerifyResponse with a non-null
                    // response or by setErrorMessage.
                    _uiState.update {
                        it.copy(
                            showLoading = true,
                        )
                    }
                }

                else -> setErrorMessage(result.error?.message)
            }
        }
    }

    fun validateInput(): Boolean {
        // The first matching rule wins: empty, then length not 10, then no leading 9. "91234"
        // gives the length message and "8123456789" gives "Invalid mobile number."
        val error = when {
            _uiState.value.mobileNo.isNullOrEmpty() ->
                "Please enter your mobile number."
            _uiState.value.mobileNo.orEmpty().length != 10 ->
                "Mobile number must be 10 digits."
            !_uiState.value.mobileNo.orEmpty().startsWith("9") ->
                "Invalid mobile number."
            else -> null
        }
        // The same message goes to both the field and the general error. A passing number sets
        // both to null, which also clears any earlier messages.
        _uiState.update { it.copy(inputErrorMessage = error, errorMessage = error) }
        return error == null
    }

    suspend fun handleVerifyResponse(
        response: VerifyMobileNoResponse?
    ) {
        // Only a non-null response stops the loading state and navigates, using the number
        // currently in state.
        response?.let {
            _uiState.update {
                it.copy(
                    showLoading = false
                )
            }
            _events.emit(NavigationEvent(route =
                RoutePasswordEntry(
                    review = false,
                    mobileNo = _uiState.value.mobileNo.orEmpty(),
                    refCode = response.referenceCode.orEmpty()
                )
            ))
        }
    }

    /**
     * Ending the loading state here means that any failure of the verify flow also hides the
     * spinner.
     */
    private fun setErrorMessage(message: String?) {
        _uiState.update {
            it.copy(
                errorMessage = message,
                showLoading = false
            )
        }
    }

    /**
     * Keeps the existing category items; only the loading flag and the error change.
     */
    fun setCategoriesError(error: String?) {
        _uiState.update {
            it.copy(
                featureCategoryState = it.featureCategoryState.copy(
                    loading = false,
                    error = error
                )
            )
        }
    }

    /**
     * Earlier items and any error stay in place while loading is shown.
     */
    fun showCategoriesLoading() {
        _uiState.update {
            it.copy(
                featureCategoryState = it.featureCategoryState.copy(loading = true)
            )
        }
    }


    /**
     * Items are replaced with the result of filterHiddenCategories(false). The error field is not
     * touched, so an earlier error remains alongside the new items.
     */
    fun setCategories(categories: List<GetFeaturedCategoryResponse>?) {
        _uiState.update { state ->
            state.copy(
                featureCategoryState = state.featureCategoryState.copy(
                    items = categories.filterHiddenCategories(false),
                    loading = false
                )
            )
        }
    }

    /**
     * Existing carousel content stays visible while loading is shown.
     */
    fun showAdsLoading() {
        _uiState.update {
            it.copy(
                carouselState = it.carouselState.copy(loading = true)
            )
        }
    }

    /**
     * Replaces the content and ends loading, while the carousel error is left as it was.
     */
    fun setAds(items: List<GetCarouselAdResponse>?) {
        _uiState.update {
            it.copy(
                carouselState = it.carouselState.copy(
                    content = items,
                    loading = false
                )
            )
        }
    }

    /**
     * Previously loaded carousel content is kept; only the loading flag and the error change.
     */
    fun setAdsError(error: String?) {
        _uiState.update {
            it.copy(
                carouselState = it.carouselState.copy(
                    loading = false,
                    error = error
                )
            )
        }
    }
}

/**
 * Flags only text that is non-empty and does not start with "9". Empty input and input of the
 * wrong length pass here, and validateInput catches them at submit.
 */
private fun String.validateMobileNumber(): String? {
    return if (this.isNotEmpty() && !this.startsWith("9")) {
        "Invalid mobile number."
    } else {
        null
    }
}
