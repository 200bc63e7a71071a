package ads.unity

import android.app.Activity
import androidx.appcompat.widget.LinearLayoutCompat
import app.ads.AdConfig
import app.ads.EventListener
import app.ads.StringListener
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import timber.log.Timber
import ui.nativead.FanNativeAdItem
import ui.utils.setVisible

/**
 * Wraps Audience Network banner, interstitial and native ads for one activity, with the placement
 * ids from AdConfig.
 */
class NativeAds(private val activity: Activity) {
    private var adView: AdView? = null
    private var interstitialAd: InterstitialAd? = null

    // The last native ad that loaded.
    private var nativeAd: NativeAd? = null

    /**
     * Replaces adLayout's views with a banner. adLayout is made visible once the banner loads, and a
     * failure reaches listener.onError.
     */
    fun loadBanner(adLayout: LinearLayoutCompat, listener: StringListener) {
        val view = AdView(activity, AdConfig.placementIdBanner, AdSize.BANNER_HEIGHT_50)
        adView = view
        adLayout.removeAllViews()
        adLayout.addView(view)
        view.loadAd(view.buildLoadAdConfig().withAdListener(object : AdListener {
            override fun onError(ad: Ad, adError: AdError) {
                listener.onError(adError.errorMessage)
            }

            override fun onAdLoaded(ad: Ad) {
                adLayout.setVisible()
            }

            override fun onAdClicked(ad: Ad) {}

            override fun onLoggingImpression(ad: Ad) {}
        }).build())
    }

    /**
     * A failed load reaches listener.onStatus; the dismissal of the loaded ad, once shown, reaches
     * listener.onDismissed.
     */
    fun loadInterstitial(listener: EventListener) {
        val ad = InterstitialAd(activity, AdConfig.placementIdInterstitial)
        interstitialAd = ad
        ad.loadAd(ad.buildLoadAdConfig().withAdListener(object : InterstitialAdListener {
            override fun onError(ad: Ad, adError: AdError) {
                listener.onStatus(adError.errorMessage)
            }

            override fun onAdLoaded(ad: Ad) {}

            override fun onAdClicked(ad: Ad) {}

            override fun onLoggingImpression(ad: Ad) {}

            override fun onInterstitialDisplayed(ad: Ad) {
                if (Timber.treeCount() > 0) Timber.d("fan inter displayed")
            }

            override fun onInterstitialDismissed(ad: Ad) {
                listener.onDismissed()
            }
        }).build())
    }

    // Shows the loaded interstitial, or runs isNotLoaded when there is none.
    fun showInterstitialOrElse(isNotLoaded: () -> Unit) {
        val ad = interstitialAd
        if (ad != null && ad.isAdLoaded) ad.show() else isNotLoaded()
    }

    // Loads a native ad, kept for getAd. A failed load reaches failed with the error message.
    fun loadNative(failed: (String) -> Unit) {
        val loading = NativeAd(activity, AdConfig.placementIdRewarded)
        loading.loadAd(loading.buildLoadAdConfig().withAdListener(object : NativeAdListener {
            override fun onError(ad: Ad, adError: AdError) {
                failed(adError.errorMessage)
            }

            override fun onAdLoaded(ad: Ad) {
                nativeAd = loading
            }

            override fun onMediaDownloaded(ad: Ad) {}

            override fun onAdClicked(ad: Ad) {}

            override fun onLoggingImpression(ad: Ad) {}
        }).build())
    }

    fun getAd(): NativeAd? = nativeAd

    /**
     * Replaces nativeAdLayout's views with the ad, bound as the grid's FanNativeAdItem binds it;
     * nativeAdLayout must be a layout_fan_native_container view.
     */
    fun renderNativeAd(ad: NativeAd, nativeAdLayout: NativeAdLayout) {
        FanNativeAdItem(ad).bind(GroupieViewHolder(nativeAdLayout), 0)
    }

    // Destroys the banner from the last loadBanner call.
    fun destroy() {
        adView?.destroy()
    }
}
