package Sai2D.Girly.wallpaper.viewmodel

import Sai2D.Girly.wallpaper.prefs.AdsPreferences
import Sai2D.Girly.wallpaper.prefs.WallpaperSettings
import Sai2D.Girly.wallpaper.data.repository.RemoteSource
import Sai2D.Girly.wallpaper.presentation.base.BaseViewModel
import Sai2D.Girly.wallpaper.network.remote.model.AdsConfig
import Sai2D.Girly.wallpaper.presentation.state.LoadResult
import Sai2D.Girly.wallpaper.util.rx.SchedulerProvider
import Sai2D.Girly.wallpaper.util.rx.applySchedulersSingle
import androidx.lifecycle.o
import app.ads.f_2

class AdsViewModel(
    private val adsJsonRepository: RemoteSource,
    private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {

    // LiveData holding the result of the ads API call
    val liveData: o<LoadResult<AdsConfig>> by lazy { o() }

    /**
     * Saves ads data from the API into preferences
     */
    private fun saveAds(ads: AdsConfig) {
        // Update wallpaper settings
        WallpaperSettings.sourceId = ads.sourceId
        // sourceId is later read by PhotoViewModel when it fetches album pages.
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
        // Every preference must be written before syncSettings below, which reads them back from
        // AdsPreferences rather than from ads.
        AdsPreferences.rewardedPlacement = ads.rewardedPlacement
        // Sync settings with the ad library config
        syncSettings()

        // Update max items if provided
        if (ads.maxItems != 0) {
            // Zero counts as absent, so the previous maximum stays in place.
            WallpaperSettings.maxItems = ads.maxItems
        }
    }

    /**
     * Loads ad configuration from remote server
     */
    fun loadAds() {
        // The URL is read from preferences on each call, so a changed adsUrl takes effect on the
        // next load.
        disposables.b(adsJsonRepository.fetchPhoto(AdsPreferences.adsUrl)
            .applySchedulersSingle(schedulerProvider)
            .e(
                { ads ->
                    // Success: save ads and post success result
                    saveAds(ads)
                    // Posted only after saveAds returns, so observers see the preferences and the
                    // ad library already updated.
                    liveData.i(LoadResult.Success(ads))
                },
                { throwable ->
                    // Error: sync settings and post error
                    syncSettings()
                    postError(throwable)
                }
            ))
    }

    /**
     * Posts an error result to LiveData
     */
    fun postError(error: Throwable) {
        liveData.i(LoadResult.Error(error))
    }

    /**
     * Copies the stored ad preferences into the ad library's config
     */
    fun syncSettings() {
        // Sync all ad configuration values
        f_2.s.s(AdsPreferences.defaultAdSetting)
        // Takes values only from AdsPreferences, so calling it without a fresh response repeats
        // the last stored config.
        f_2.s.t(AdsPreferences.admobBannerId)
        f_2.s.z(AdsPreferences.admobInterstitialId)
        f_2.s.A(AdsPreferences.admobRewardedId)
        f_2.s.u(AdsPreferences.categoryCar)
        f_2.s.v(AdsPreferences.categoryFashion)
        f_2.s.w(AdsPreferences.categoryInsurance)
        f_2.s.x(AdsPreferences.categorySport)
        f_2.s.y(AdsPreferences.categoryHealth)
        f_2.s.B(AdsPreferences.placementIdBanner)
        f_2.s.C(AdsPreferences.placementIdInterstitial)
        f_2.s.D(AdsPreferences.placementIdRewarded)
        f_2.s.E(AdsPreferences.retryLimit)
        f_2.s.G(AdsPreferences.startAppId)
        f_2.s.F(AdsPreferences.networks)
        f_2.s.I(AdsPreferences.unityGameId)
        f_2.s.H(AdsPreferences.bannerPlacement)
        f_2.s.J(AdsPreferences.interstitialPlacement)
    }
}
