/*
 * Fetches an ad configuration from the URL stored in AdsPreferences and spreads its values over
 * three global objects: AdsPreferences, WallpaperSettings and the ad library's AdConfig. loadAds
 * runs the request on the SchedulerProvider's schedulers and keeps the subscription in the base
 * class's disposables. On success, saveAds writes the fields into the preference objects and then
 * calls syncSettings to copy them into AdConfig, before Success is posted. On failure,
 * syncSettings still runs, so AdConfig gets whatever the preferences already held, and Error is
 * posted.
 */
package Sai2D.Girly.wallpaper.viewmodel

import Sai2D.Girly.wallpaper.prefs.AdsPreferences
import Sai2D.Girly.wallpaper.config.WallpaperSettings
import Sai2D.Girly.wallpaper.domain.repository.RemoteSource
import Sai2D.Girly.wallpaper.ui.base.BaseViewModel
import Sai2D.Girly.wallpaper.network.model.AdsConfig
import Sai2D.Girly.wallpaper.state.LoadResult
import Sai2D.Girly.wallpaper.util.scheduler.SchedulerProvider
import Sai2D.Girly.wallpaper.util.scheduler.applySchedulersSingle
import androidx.lifecycle.MutableLiveData
import app.ads.AdConfig

/**
 * Keeps no ad values itself; liveData only reports the outcome, while the values live in the
 * global objects.
 */
class AdsViewModel(
    private val adsJsonRepository: RemoteSource,
    private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {

    // LiveData holding the result of the ads API call
    val liveData: MutableLiveData<LoadResult<AdsConfig>> by lazy { MutableLiveData() }

    /**
     * Saves ads data from the API into preferences
     */
    private fun saveAds(ads: AdsConfig) {
        // Update wallpaper settings
        WallpaperSettings.sourceId = ads.sourceId
        // sourceId and tags are overwritten on every success, even when empty, unlike maxItems
        // below.
        WallpaperSettings.tags = ads.tags
        
        // Update ad preferences
        AdsPreferences.admobBannerId = ads.admobBannerId
        AdsPreferences.categoryCar = ads.categoryCar
        AdsPreferences.admobRewardedId = ads.admobRewardedId
        AdsPreferences.placementIdBanner = ads.placementIdBanner
        AdsPreferences.categoryFashion = ads.categoryFashion
        AdsPreferences.categoryInsurance = ads.categoryInsurance
        AdsPreferences.categorySport = ads.categorySport
        AdsPreferences.categoryHealth = ads.categoryHealth
        AdsPreferences.admobInterstitialId = ads.admobInterstitialId
        AdsPreferences.placementIdInterstitial = ads.placementIdInterstitial
        AdsPreferences.placementIdRewarded = ads.placementIdRewarded
        AdsPreferences.retryLimit = ads.retryLimit
        AdsPreferences.networks = ads.networks
        AdsPreferences.bannerPlacement = ads.bannerPlacement
        AdsPreferences.startAppId = ads.startAppId
        AdsPreferences.interstitialPlacement = ads.interstitialPlacement
        AdsPreferences.unityGameId = ads.unityGameId
        AdsPreferences.rewardedPlacement = ads.rewardedPlacement
        // Sync settings with the ad library config
        syncSettings()

        // Update max items if provided
        if (ads.maxItems != 0) {
            // A zero maxItems keeps the stored value; for example, a config with 0 and a stored 50
            // leaves 50 in place.
            WallpaperSettings.maxItems = ads.maxItems
        }
    }

    /**
     * Loads ad configuration from remote server
     */
    fun loadAds() {
        // The URL is read when the call is made, and each call adds a new subscription, so two
        // calls run two requests.
        getDisposables().add(adsJsonRepository.fetchAdsConfig(AdsPreferences.adsUrl)
            .applySchedulersSingle(schedulerProvider)
            .subscribe(
                { ads ->
                    // Success: save ads and post success result
                    saveAds(ads)
                    liveData.postValue(LoadResult.Success(ads))
                },
                { throwable ->
                    // Error: sync settings and post error
                    syncSettings()
                    // Syncing before posting means observers of the error still find AdConfig
                    // filled from the last stored preferences.
                    postError(throwable)
                }
            ))
    }

    /**
     * Posts an error result to LiveData
     */
    fun postError(error: Throwable) {
        // postValue may be called from any thread; if several values are posted before the main
        // thread runs, only the last one reaches observers.
        liveData.postValue(LoadResult.Error(error))
    }

    /**
     * Copies the stored ad preferences into the ad library's config
     */
    fun syncSettings() {
        // Sync all ad configuration values
        AdConfig.setPlaceholder(AdsPreferences.defaultAdSetting)
        AdConfig.admobBannerId = AdsPreferences.admobBannerId
        AdConfig.admobInterstitialId = AdsPreferences.admobInterstitialId
        AdConfig.admobRewardedId = AdsPreferences.admobRewardedId
        AdConfig.categoryCar = AdsPreferences.categoryCar
        AdConfig.categoryFashion = AdsPreferences.categoryFashion
        AdConfig.categoryInsurance = AdsPreferences.categoryInsurance
        AdConfig.categorySport = AdsPreferences.categorySport
        AdConfig.categoryHealth = AdsPreferences.categoryHealth
        AdConfig.placementIdBanner = AdsPreferences.placementIdBanner
        AdConfig.placementIdInterstitial = AdsPreferences.placementIdInterstitial
        AdConfig.placementIdRewarded = AdsPreferences.placementIdRewarded
        AdConfig.retryLimit = AdsPreferences.retryLimit
        AdConfig.startAppId = AdsPreferences.startAppId
        AdConfig.networks = AdsPreferences.networks
        AdConfig.unityGameId = AdsPreferences.unityGameId
        AdConfig.bannerPlacement = AdsPreferences.bannerPlacement
        AdConfig.interstitialPlacement = AdsPreferences.interstitialPlacement
        // Any field added to saveAds also needs a line here, or AdConfig never receives it.
        AdConfig.rewardedPlacement = AdsPreferences.rewardedPlacement
    }
}
