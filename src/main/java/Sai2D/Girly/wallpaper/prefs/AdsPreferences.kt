package Sai2D.Girly.wallpaper.prefs

import android.content.Context
import android.content.SharedPreferences
import app.ads.AdConfig
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The ad settings last loaded from adsUrl, kept in the app's SharedPreferences so they outlive a
 * restart. Each is stored under its property name; until one is stored, AdConfig's value is read.
 */
object AdsPreferences : KoinComponent {

    private val prefs: SharedPreferences
        get() = get<Context>().getSharedPreferences("ads_preferences", Context.MODE_PRIVATE)

    /**
     * Where the ad settings are fetched from. No URL is known for production, so it stays empty
     * until a run or a test stores one.
     */
    var adsUrl by stored { "" }
    val defaultAdSetting by stored { "" }
    var admobBannerId by stored { AdConfig.admobBannerId }
    var admobInterstitialId by stored { AdConfig.admobInterstitialId }
    var admobRewardedId by stored { AdConfig.admobRewardedId }
    var categoryCar by stored { AdConfig.categoryCar }
    var categoryFashion by stored { AdConfig.categoryFashion }
    var categoryInsurance by stored { AdConfig.categoryInsurance }
    var categorySport by stored { AdConfig.categorySport }
    var categoryHealth by stored { AdConfig.categoryHealth }
    var placementIdBanner by stored { AdConfig.placementIdBanner }
    var placementIdInterstitial by stored { AdConfig.placementIdInterstitial }
    var placementIdRewarded by stored { AdConfig.placementIdRewarded }
    var startAppId by stored { AdConfig.startAppId }
    var unityGameId by stored { AdConfig.unityGameId }
    var bannerPlacement by stored { AdConfig.bannerPlacement }
    var interstitialPlacement by stored { AdConfig.interstitialPlacement }
    var rewardedPlacement by stored { AdConfig.rewardedPlacement }

    var retryLimit: Int
        get() = prefs.getInt("retryLimit", AdConfig.retryLimit)
        set(value) = prefs.edit().putInt("retryLimit", value).apply()

    /**
     * Kept in order, as one comma-separated string.
     */
    var networks: List<String>
        get() = prefs.getString("networks", null)?.split(",") ?: AdConfig.networks
        set(value) = prefs.edit().putString("networks", value.joinToString(",")).apply()

    /**
     * Ad settings are loaded only when a URL to load them from is stored.
     */
    fun adsEnable(): String = adsUrl

    private fun stored(default: () -> String) = object : ReadWriteProperty<Any, String> {
        override fun getValue(thisRef: Any, property: KProperty<*>): String =
            prefs.getString(property.name, null) ?: default()

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String) =
            prefs.edit().putString(property.name, value).apply()
    }
}
