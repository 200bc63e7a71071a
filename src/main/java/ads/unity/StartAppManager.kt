/*
 * Wraps the StartApp SDK for banner, interstitial and native ads, all built from one Context. A
 * banner goes straight into a layout the caller passes in. Interstitial and native ads are loaded
 * first and kept in nullable fields, and later calls show them. So loadInterstitial must come
 * before showInterstitialOrElse, and the second request in loadNative must succeed before
 * showNative draws anything. Load results arrive later through callbacks, so a show call made too
 * early finds null and either does nothing or runs its fallback. Failures reach the caller through
 * StringListener, EventListener or a lambda, while successes are only logged.
 */
package ads.unity

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat

import app.ads.EventListener
import app.ads.R
import app.ads.StringListener
import ui.utils.loadImageFromUrl
import ui.utils.setVisible

import com.startapp.sdk.ads.banner.Banner
import com.startapp.sdk.ads.banner.BannerListener
import com.startapp.sdk.ads.nativead.NativeAdDetails
import com.startapp.sdk.ads.nativead.NativeAdPreferences
import com.startapp.sdk.ads.nativead.StartAppNativeAd
import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener
import com.startapp.sdk.adsbase.adlisteners.AdEventListener

import timber.log.Timber

class StartAppManager(private val context: Context) {
    /**
     * Replaced by each loadInterstitial call; null means loading was never started, not that it
     * failed.
     */
    private var startAppAd: StartAppAd? = null
    /**
     * Null until the first native request succeeds; exposed read-only through nativeAds.
     */
    private var _primaryNativeAds : ArrayList<NativeAdDetails>? = null
    val nativeAds: ArrayList<NativeAdDetails>?
        get() = _primaryNativeAds
    /**
     * Filled only by the second request in loadNative and the only source showNative reads.
     */
    private var secondaryNativeAds: ArrayList<NativeAdDetails>? = null
    /**
     * Kept so that adHidden in showInterstitialOrElse can report onDismissed to whoever loaded
     * last.
     */
    private var interstitialListener: EventListener? = null

    /**
     * Only a failure reaches the listener, through onError; a received banner is just logged.
     */
    fun loadBanner(adLayout : LinearLayoutCompat,listener: StringListener) {
        val bannerListener: BannerListener = object : BannerListener {
            override fun onReceiveAd(banner: View?) {
                // Logs only when a Timber tree is planted; the same guard is used everywhere in
                // this class.
                if (Timber.treeCount() > 0) Timber.d("startapp banner received")
            }

            override fun onFailedToReceiveAd(banner: View?) {
                if (Timber.treeCount() > 0) Timber.d("startapp banner failed to received")
                listener.onError("startapp banner failed")
            }

            override fun onClick(view: View?) {}

            override fun onImpression(view: View?) {}
        }
        val banner = Banner(adLayout.context, bannerListener)
        adLayout.setVisible()
        val bannerParameters = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        // Clearing first stops repeated calls from stacking banners; the new banner fills the
        // layout both ways.
        adLayout.removeAllViews()
        adLayout.addView(banner, bannerParameters)
    }

    fun loadInterstitial(listener: EventListener) {
        // Each call drops the previous ad object, so a later show uses only the newest load.
        startAppAd = StartAppAd(context)
        startAppAd?.loadAd(object : AdEventListener {
            override fun onReceiveAd(ad: Ad?) {
                if (Timber.treeCount() > 0) Timber.d("startapp inter received")
            }

            override fun onFailedToReceiveAd(ad: Ad?) {
                if (Timber.treeCount() > 0) Timber.d("startapp inter not received")
                // A load failure reaches the caller through onStatus, not onError.
                listener.onStatus("startapp inter not received")
            }
        })
        interstitialListener = listener
    }

    /**
     * Sends two separate one-ad requests, so failed can run twice for one call, once per request.
     */
    fun loadNative(failed: (String) -> Unit) {
        val primaryNativeAdPreferences = NativeAdPreferences()
            .setAdsNumber(1)
            .setAutoBitmapDownload(false)
            .setPrimaryImageSize(5)
        val startAppNativeAd = StartAppNativeAd(context)
        startAppNativeAd.loadAd(primaryNativeAdPreferences,object:AdEventListener{
            override fun onReceiveAd(ad: Ad) {
                if (Timber.treeCount() > 0) Timber.d("startapp native received")
                // The first request's result is readable only through nativeAds; showNative never
                // uses it.
                _primaryNativeAds = startAppNativeAd.nativeAds
            }

            override fun onFailedToReceiveAd(ad: Ad) {
                if (Timber.treeCount() > 0) Timber.d("startapp native failed to received")
                failed("startapp native failed to received")
            }

        })
        // Unlike the first request, this one asks for a secondary image, whose URL showNative
        // shows as the icon.
        val secondaryNativeAdPreferences = NativeAdPreferences()
            .setAdsNumber(1)
            .setAutoBitmapDownload(false)
            .setPrimaryImageSize(4)
            .setSecondaryImageSize(1)
        val startAppNativeAdSecond = StartAppNativeAd(context)
        startAppNativeAdSecond.loadAd(secondaryNativeAdPreferences,object:AdEventListener{
            override fun onReceiveAd(ad: Ad) {
                if (Timber.treeCount() > 0) Timber.d("startapp native received")
                // From here on showNative has something to draw; until then it returns without
                // touching the layout.
                secondaryNativeAds = startAppNativeAdSecond.nativeAds
            }

            override fun onFailedToReceiveAd(ad: Ad) {
                if (Timber.treeCount() > 0) Timber.d("startapp native failed to received")
                failed("startapp native failed to received")
            }
        })
    }


    /**
     * Fills the views from the first entry only, ad[0], and labels the button Install for apps and
     * Open otherwise.
     */
    fun showNative(relativeLayout: RelativeLayout) {
        val ad = secondaryNativeAds ?: return
        relativeLayout.setVisible()
        relativeLayout.findViewById<ImageView>(R.id.native_icon_image).loadImageFromUrl(ad[0].secondaryImageUrl)
        relativeLayout.findViewById<ImageView>(R.id.native_main_image).loadImageFromUrl(ad[0].imageUrl)
        relativeLayout.findViewById<TextView>(R.id.native_title).text = ad[0].title
        relativeLayout.findViewById<TextView>(R.id.native_text).text = ad[0].description
        relativeLayout.findViewById<RatingBar>(R.id.ad_stars).rating = ad[0].rating
        relativeLayout.findViewById<Button>(R.id.native_cta).text = if (ad[0].isApp) "Install" else "Open"
        // The whole layout is registered, but only the button is passed as a clickable view.
        val clickableViews = listOf<View>(relativeLayout.findViewById(R.id.native_cta))
        ad[0].registerViewForInteraction(relativeLayout, clickableViews)
    }


    /**
     * Runs isNotLoaded at once if loadInterstitial was never called.
     */
    fun showInterstitialOrElse(isNotLoaded: () -> Unit) {
        (startAppAd ?: return isNotLoaded()).showAd(object : AdDisplayListener {
            // Reports the dismissal to the listener saved by the most recent loadInterstitial.
            override fun adHidden(ad: Ad?) {
                if (Timber.treeCount() > 0) Timber.d("startapp inter hidden")
                interstitialListener?.onDismissed()
            }

            override fun adDisplayed(ad: Ad?) {
                if (Timber.treeCount() > 0) Timber.d("startapp inter displayed")
            }

            override fun adClicked(ad: Ad?) {
                if (Timber.treeCount() > 0) Timber.d("startapp inter clicked")
            }

            override fun adNotDisplayed(ad: Ad?) {
                if (Timber.treeCount() > 0) Timber.d("startapp inter not displayed")
                // Runs the same fallback as a missing ad object, so isNotLoaded covers both a
                // skipped load and an ad that could not be shown.
                isNotLoaded()
            }

        })
    }


}
