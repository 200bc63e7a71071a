package Sai2D.Girly.wallpaper.network.model

import Sai2D.Girly.wallpaper.config.WallpaperSettings
import app.ads.AdConfig
import com.google.gson.annotations.SerializedName

/**
 * The ad settings file. A key missing from the JSON keeps the current setting; maxItems 0 means
 * absent.
 */
data class AdsConfig(
    @SerializedName("source_id") val sourceId: String = WallpaperSettings.sourceId,
    @SerializedName("tags") val tags: List<String> = WallpaperSettings.tags,
    @SerializedName("max_items") val maxItems: Int = 0,
    @SerializedName("networks") val networks: List<String> = AdConfig.networks,
    @SerializedName("retry_limit") val retryLimit: Int = AdConfig.retryLimit,
    @SerializedName("startapp_id") val startAppId: String = AdConfig.startAppId,
    @SerializedName("admob_banner_id") val admobBannerId: String = AdConfig.admobBannerId,
    @SerializedName("admob_interstitial_id") val admobInterstitialId: String = AdConfig.admobInterstitialId,
    @SerializedName("admob_rewarded_id") val admobRewardedId: String = AdConfig.admobRewardedId,
    @SerializedName("category_car") val categoryCar: String = AdConfig.categoryCar,
    @SerializedName("category_fashion") val categoryFashion: String = AdConfig.categoryFashion,
    @SerializedName("category_insurance") val categoryInsurance: String = AdConfig.categoryInsurance,
    @SerializedName("category_sport") val categorySport: String = AdConfig.categorySport,
    @SerializedName("category_health") val categoryHealth: String = AdConfig.categoryHealth,
    @SerializedName("placement_id_banner") val placementIdBanner: String = AdConfig.placementIdBanner,
    @SerializedName("placement_id_interstitial") val placementIdInterstitial: String = AdConfig.placementIdInterstitial,
    @SerializedName("placement_id_rewarded") val placementIdRewarded: String = AdConfig.placementIdRewarded,
    @SerializedName("unity_game_id") val unityGameId: String = AdConfig.unityGameId,
    @SerializedName("banner_placement") val bannerPlacement: String = AdConfig.bannerPlacement,
    @SerializedName("interstitial_placement") val interstitialPlacement: String = AdConfig.interstitialPlacement,
    @SerializedName("rewarded_placement") val rewardedPlacement: String = AdConfig.rewardedPlacement
)
