/*
 * Declares the ads data contract, in which each method returns a Flow of ApiResult around a
 * BaseResponse, covering carousel banners, a splash popup, one carousel ad detail and campaign ad
 * settings.
 */
package com.bridetix.puregold.shared.global.data.repository.ads;

import api.endpoints.ApiResult;
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse;
import com.bridetix.puregold.shared.global.data.model.response.ads.GetCampaignAdsResponse;
import com.bridetix.puregold.shared.global.data.model.response.ads.GetCarouselAdDetailResponse;
import com.bridetix.puregold.shared.global.data.model.response.ads.GetCarouselAdResponse;
import com.bridetix.puregold.shared.global.data.model.response.ads.SplashAdsResponse;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * observeAds is the only method that takes input: its int position selects which carousel ad
 * detail to load, while the other three take no arguments and differ only in payload type.
 */
public interface AdsRepository {
    /**
     * Observe get ads banner
     */
    Flow<ApiResult<BaseResponse<List<GetCarouselAdResponse>>>> observeAdsBanners();

    /**
     * Observe get ads popup
     */
    Flow<ApiResult<BaseResponse<SplashAdsResponse>>> observeAdsPopups();

    /**
     * Observe ad by position
     *
     * @param position
     */
    Flow<ApiResult<BaseResponse<GetCarouselAdDetailResponse>>> observeAds(int position);

    /**
     * Observe ads settings
     */
    Flow<ApiResult<BaseResponse<List<GetCampaignAdsResponse>>>> observeAdsSettings();
}
