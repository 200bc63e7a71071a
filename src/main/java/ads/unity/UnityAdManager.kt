/*
 * Wraps the Unity Ads SDK for one Activity: it puts a banner into a caller's layout, requests the
 * interstitial and rewarded placements named in AdConfig.instance, and shows the interstitial only
 * when its placement is READY. Call order matters: loadInterstitial must run before
 * showInterstitialOrElse, because it sets the show listener that later reloads the ad and reports
 * dismissal. Load failures go back to the caller through StringListener, EventListener or
 * StringHandler, while successful interstitial and rewarded loads only log. Each Timber call is
 * made only when a tree is planted.
 */
package ads.unity

import android.app.Activity
import android.view.Gravity
import androidx.appcompat.widget.LinearLayoutCompat
import app.ads.AdConfig
import app.ads.EventListener
import app.ads.StringHandler
import app.ads.StringListener
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize
import com.unity3d.services.core.properties.SdkProperties
import timber.log.Timber
import ui.utils.setVisible

class UnityAdManager(private val activity: Activity) {

    /**
     * Null until the first loadInterstitial; each later call replaces it, so only the listener and
     * loader from the latest call hear show events.
     */
    private var showListener: IUnityAdsShowListener? = null

    fun loadBanner(adLayout: LinearLayoutCompat, listener: StringListener) {
        val bannerView = BannerView(
            activity,
            AdConfig.instance.bannerPlacement, UnityBannerSize.getDynamicSize(activity)
        )
        val bannerListener = BannerListener(adLayout, listener)
        bannerView.listener = bannerListener

        // The listener is attached before this check, so a load started here reports back through
        // it. Without an initialized SDK the banner is neither loaded nor added, and the error
        // goes to the caller at once. The view is added right after load() is called, before
        // onBannerLoaded fires; BannerListener then reveals the layout.
        if (SdkProperties.isInitialized()) {
            bannerView.load()
            adLayout.addView(bannerView)
        } else {
            listener.onError("unity sdk not initialized")
        }
    }

    fun loadInterstitial(listener: EventListener) {
        val loader = InterstitialLoader(listener)
        loader.loadAd()
        // The load is already in flight when the show listener is built around the same loader,
        // which it reuses to reload after each show.
        showListener = InterstitialShowListener(loader, listener)
    }

    fun loadRewarded(listener: StringHandler) {
        val preloader = RewardedLoader(listener)
        preloader.loadAd()
    }

    fun showInterstitialOrElse(isNotLoaded: () -> Unit) {
        if (Timber.treeCount() > 0)
            Timber.d(
                UnityAds.getPlacementState(AdConfig.instance.interstitialPlacement).toString()
            )

        // Any state other than READY, such as a pending or failed load, runs isNotLoaded instead
        // of showing. The state is queried again here rather than reusing the logged value.
        if (UnityAds.getPlacementState(AdConfig.instance.interstitialPlacement) == UnityAds.PlacementState.READY) {
            UnityAds.show(activity, AdConfig.instance.interstitialPlacement, showListener)
        } else {
            isNotLoaded()
        }
    }

    class BannerListener(
        private val adLayout: LinearLayoutCompat,
        private val listener: StringListener
    ) : BannerView.IListener {
        override fun onBannerLoaded(bannerAdView: BannerView?) {
            if (Timber.treeCount() > 0)
                Timber.d("unity banner loaded")

            // The block never reads bannerAdView, so the layout is centred and made visible even
            // when the SDK passes null.
            bannerAdView.also {
                adLayout.gravity = Gravity.CENTER_HORIZONTAL
                adLayout.setVisible()
            }
        }

        override fun onBannerClick(bannerAdView: BannerView?) {
        }

        override fun onBannerFailedToLoad(bannerAdView: BannerView?, error: BannerErrorInfo?) {
            if (Timber.treeCount() > 0)
                Timber.d("unity banner failed to load " + error?.errorMessage)

            // A missing error or message is passed on as an empty string.
            listener.onError(error?.errorMessage ?: "")
        }

        override fun onBannerLeftApplication(bannerAdView: BannerView?) {
        }
    }

    private class InterstitialLoader(private val listener: EventListener) {
        fun loadAd() {
            UnityAds.load(
                AdConfig.instance.interstitialPlacement,
                object : IUnityAdsLoadListener {
                    override fun onUnityAdsAdLoaded(placementId: String?) {
                        if (Timber.treeCount() > 0)
                            Timber.d("unity inter loaded")
                    }

                    override fun onUnityAdsFailedToLoad(
                        placementId: String?,
                        error: UnityAds.UnityAdsLoadError?,
                        message: String?
                    ) {
                        if (Timber.treeCount() > 0)
                            Timber.d("unity inter failed to load")

                        // A null placementId becomes the text "null" here, since Kotlin's toString
                        // on a null receiver returns that.
                        listener.onStatus(placementId.toString())
                    }

                })
        }
    }

    /**
     * Reloads the interstitial after each show, completed or failed, so a later
     * showInterstitialOrElse can find it READY again.
     */
    private class InterstitialShowListener(
        private val loader: InterstitialLoader,
        private val listener: EventListener
    ) : IUnityAdsShowListener {
        override fun onUnityAdsShowClick(placementId: String?) {
            if (Timber.treeCount() > 0) Timber.d("unity inter onUnityAdsShowClick")
        }

        override fun onUnityAdsShowComplete(
            placementId: String?,
            state: UnityAds.UnityAdsShowCompletionState?
        ) {
            if (Timber.treeCount() > 0) Timber.d("unity inter onUnityAdsShowComplete")
            // The reload is requested before onDismissed, so the next ad is already on its way
            // when the caller goes on.
            loader.loadAd()
            listener.onDismissed()
        }

        override fun onUnityAdsShowFailure(
            placementId: String?,
            error: UnityAds.UnityAdsShowError?,
            message: String?
        ) {
            // As after a completed show, the next load is requested and the caller goes on.
            if (Timber.treeCount() > 0) Timber.d("unity inter failure to show")
            loader.loadAd()
            listener.onDismissed()
        }

        override fun onUnityAdsShowStart(placementId: String?) {
            if (Timber.treeCount() > 0) Timber.d("unity inter onUnityAdsShowStart")
        }
    }


    /**
     * Unlike the banner, a successful load is never passed on: only a failed load reaches the
     * caller, through onLoad with the placement id as text, where null becomes "null".
     */
    private class RewardedLoader(private val listener: StringHandler) {
        fun loadAd() {
            UnityAds.load(
                AdConfig.instance.rewardedPlacement,
                object : IUnityAdsLoadListener {
                    override fun onUnityAdsAdLoaded(placementId: String?) {
                        if (Timber.treeCount() > 0)
                            Timber.d("unity inter loaded")
                    }

                    override fun onUnityAdsFailedToLoad(
                        placementId: String?,
                        error: UnityAds.UnityAdsLoadError?,
                        message: String?
                    ) {
                        if (Timber.treeCount() > 0)
                            Timber.d("unity inter failed to load")

                        listener.onLoad(placementId.toString())
                    }

                })
        }
    }

}
