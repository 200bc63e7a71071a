package ads.unity

import android.app.Activity
import androidx.appcompat.widget.LinearLayoutCompat
import app.ads.AdConfig
import app.ads.EventListener
import app.ads.StringCallback
import app.ads.StringListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import timber.log.Timber
import ui.nativead.AdmobNativeAdItem
import ui.utils.setVisible

/**
 * Wraps AdMob banner, interstitial and native ads for one activity, with the ids from AdConfig.
 */
class AdManager(private val activity: Activity) {

    // The loaded interstitial; it is cleared when shown, since an interstitial shows only once.
    private var interstitialAd: InterstitialAd? = null

    // Every native ad loaded so far.
    val nativeAds = ArrayList<NativeAd>()

    /**
     * Replaces adLayout's views with a banner. adLayout is made visible once the banner loads, and a
     * failure reaches listener.onError.
     */
    fun loadBanner(adLayout: LinearLayoutCompat, listener: StringListener) {
        val adView = AdView(activity)
        adView.adUnitId = AdConfig.admobBannerId
        adView.setAdSize(AdSize.BANNER)
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                adLayout.setVisible()
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                listener.onError(error.message)
            }
        }
        adLayout.removeAllViews()
        adLayout.addView(adView)
        adView.loadAd(AdRequest.Builder().build())
    }

    /**
     * A failed load reaches listener.onStatus; the dismissal of the loaded ad, once shown, reaches
     * listener.onDismissed.
     */
    fun loadInterstitial(listener: EventListener) {
        InterstitialAd.load(
            activity, AdConfig.admobInterstitialId, AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    interstitialAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdShowedFullScreenContent() {
                            if (Timber.treeCount() > 0) Timber.d("admob inter displayed")
                        }

                        override fun onAdDismissedFullScreenContent() {
                            listener.onDismissed()
                        }
                    }
                    this@AdManager.interstitialAd = interstitialAd
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    listener.onStatus(error.message)
                }
            })
    }

    // Shows the loaded interstitial, or runs isNotLoaded when there is none.
    fun showInterstitialAd(isNotLoaded: () -> Unit) {
        val ad = interstitialAd ?: return isNotLoaded()
        interstitialAd = null
        ad.show(activity)
    }

    /**
     * Loads one native ad into nativeAds. A failed load reaches callback.onResult with the error
     * message.
     */
    fun loadNativeAd(callback: StringCallback) {
        AdLoader.Builder(activity, AdConfig.admobRewardedId)
            .forNativeAd { nativeAds.add(it) }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    callback.onResult(error.message)
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    /**
     * Binds nativeAd to adView as the grid's AdmobNativeAdItem does; adView must be an
     * item_row_native_ad view.
     */
    fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
        AdmobNativeAdItem(nativeAd).bind(GroupieViewHolder(adView), 0)
    }

    /**
     * Updates the user's consent, showing the consent form if one is required, and then runs
     * callback, also when the update fails.
     */
    fun requestConsent(activity: Activity, callback: () -> Unit) {
        val params = ConsentRequestParameters.Builder().build()
        UserMessagingPlatform.getConsentInformation(activity).requestConsentInfoUpdate(
            activity, params,
            { UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { callback() } },
            { callback() }
        )
    }
}
