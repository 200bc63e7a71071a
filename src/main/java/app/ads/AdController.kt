/*
 * Chooses which ad network serves banner, interstitial, native and rewarded ads, following the
 * ordered list in AdConfig.instance.networks. The public entry points start with the first network
 * in that list. When a load fails, its callback calls loadAd for the next network; when a shown
 * interstitial fails, its callback calls loadProvider. Each failure therefore moves one step down
 * the list until the list ends. All work goes through the shared mAdManager, which must be
 * initialised, by setAdManager or by the lazy creation in loadBanner or
 * loadInterstitialWithFallback, before the other entry points touch it.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.LinearLayoutCompat
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import app.ads.helper.ActivityAdHelper
import ui.nativead.AdmobNativeAdItem
import ui.nativead.FanNativeAdItem
import ui.nativead.StartAppNativeAdItem
import ads.unity.AdModules
import ui.utils.setVisible
import com.facebook.ads.NativeAdLayout
import com.google.android.gms.ads.nativead.NativeAdView
import timber.log.Timber

object AdController {

      /**
       * Stored by each loadInterstitialWithFallback call and completed by every interstitial
       * onDismissed callback. A dismissal is therefore reported to whichever caller stored a
       * listener most recently, not necessarily the one that started that load.
       */
      private var listener: VoidCallback? = null

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException;
     * isManagerReady is the only guard and only some entry points use it.
     */
    private lateinit var mAdManager: AdModules

    private fun loadAdmobBanner(adLayout: LinearLayoutCompat) {
        // With an empty banner ID nothing is requested and no onError fires, so the fallback chain
        // stops here and the layout is left untouched.
        if (AdConfig.instance.admobBannerId.isNotEmpty())
            mAdManager.adLoader.loadBanner(adLayout, object : StringListener {
                override fun onError(msg: String) {
                    // Logs only when a Timber tree is planted; the fallback on the next line runs
                    // either way.
                    if (Timber.treeCount() > 0) Timber.e(msg)
                    // Passing this network's own name makes loadAd pick the entry after ADMOB in
                    // the networks list.
                    loadAd(AdFormat.BANNER, "ADMOB", adLayout)
                }
            })
    }

    private fun loadFanBanner(adLayout: LinearLayoutCompat) {
        if (AdConfig.instance.placementIdBanner.isNotEmpty()) {
            mAdManager.fanManager.loadBanner(adLayout, object : StringListener {
                override fun onError(msg: String) {
                    if (Timber.treeCount() > 0) Timber.e(msg)
                    loadAd(AdFormat.BANNER, "FAN", adLayout)
                }
            })
        }
    }

    private fun loadStartAppBanner(adLayout: LinearLayoutCompat) {
        if (AdConfig.instance.startAppId.isNotEmpty()) {
            mAdManager.startAppManager.loadBanner(adLayout, object : StringListener {
                override fun onError(msg: String) {
                    if (Timber.treeCount() > 0) Timber.e(msg)
                    loadAd(AdFormat.BANNER, "STARTAPP", adLayout)
                }
            })
        }
    }

    private fun loadUnityBanner(adLayout: LinearLayoutCompat) {
        // As with the other banners, an empty placement ends the chain silently instead of moving
        // to the next network.
        if (AdConfig.instance.bannerPlacement.isNotEmpty())
            mAdManager.unityManager.loadBanner(adLayout, object : StringListener {
                override fun onError(msg: String) {
                    if (Timber.treeCount() > 0) Timber.e(msg)
                    loadAd(AdFormat.BANNER, "UNITY", adLayout)
                }
            })
    }

    private fun loadAdmobInterstitial() {
        // Any onStatus call is treated as a failed load and moves to the next network. onDismissed
        // only completes the stored listener and loads nothing new.
        mAdManager.adLoader.loadInterstitial(object : EventListener {
            override fun onStatus(msg: String) {
                if (Timber.treeCount() > 0) Timber.e(msg)
                loadAd(type = AdFormat.INTER, provider = "ADMOB")
            }

            override fun onDismissed() {
              listener?.onComplete()
            }
        })
    }

    private fun loadFanInterstitial() {
        mAdManager.fanManager.loadInterstitial(object : EventListener {
            override fun onStatus(msg: String) {
                if (Timber.treeCount() > 0) Timber.e(msg)
                loadAd(type = AdFormat.INTER, provider = "FAN")
            }

            override fun onDismissed() {
             listener?.onComplete()
            }
        })
    }

    private fun loadStartAppInterstitial() {
        mAdManager.startAppManager.loadInterstitial(object : EventListener {
            override fun onStatus(msg: String) {
                if (Timber.treeCount() > 0) Timber.e(msg)
                loadAd(type = AdFormat.INTER, provider = "STARTAPP")
            }

            override fun onDismissed() {
               listener?.onComplete()
            }
        })
    }

    private fun loadUnityInterstitial() {
        mAdManager.unityManager.loadInterstitial(object : EventListener {
            override fun onStatus(msg: String) {
                if (Timber.treeCount() > 0) Timber.e(msg)
                loadAd(type = AdFormat.INTER, provider = "UNITY")
            }

            override fun onDismissed() {
              listener?.onComplete()
            }
        })
    }

    private fun loadAdmobNative() {
        // The next network is asked to load whatever message onResult receives, so native ads can
        // be cached by several networks in one pass.
        mAdManager.adLoader.loadNativeAd(object : StringCallback {
            override fun onResult(message: String) {
                loadAd(type = AdFormat.NATIVE, provider = "ADMOB")
            }
        })
    }

    private fun loadFanNative() {
        // The lambda runs loadAd with provider "FAN", which loads native ads from the network
        // listed after FAN.
        mAdManager.fanManager.loadNative { loadAd(type = AdFormat.NATIVE, provider = "FAN") }
    }

    private fun loadStartAppNative() {
        mAdManager.startAppManager.loadNative { loadAd(type = AdFormat.NATIVE, provider = "STARTAPP") }
    }

    private fun loadUnityRewarded() {
        // A call to onLoad starts the rewarded load on the network listed after UNITY.
        mAdManager.unityManager.loadRewarded(object : StringHandler {
            override fun onLoad(msg: String) {
                loadAd(type = AdFormat.REWARDED, provider = "UNITY")
            }
        })
    }

    fun addNativeAd(groupAdapter: GroupAdapter<GroupieViewHolder>) {
        // Walks networks in configured order and adds at most one item, from the first network
        // that has a usable native ad. UNITY entries match no branch and are skipped. If nothing
        // is ready, the adapter is left unchanged.
        for (network in AdConfig.instance.networks)
        when (network) {
            "FAN" -> {
                val ad = mAdManager.fanManager.getAd()
                // A FAN ad counts only if it is loaded and not invalidated; otherwise the loop
                // falls through to the next network.
                if (ad != null && ad.isAdLoaded && !ad.isAdInvalidated) {
                    groupAdapter.add(
                        FanNativeAdItem(nativeAd = ad)
                    )
                   return
                }
            }
            "ADMOB" -> {
                if (mAdManager.adLoader.nativeAds.isNotEmpty()) {
                    // random() picks any cached AdMob ad, so repeated calls may add the same ad
                    // more than once.
                    val adData = mAdManager.adLoader.nativeAds.random()
                    groupAdapter.add(
                        AdmobNativeAdItem( nativeAd = adData)
                    )
                    return
                }
            }
            "STARTAPP" -> {
                val ads = mAdManager.startAppManager.nativeAds
                if (ads != null) {
                    // Only the first StartApp ad is ever used.
                    val adData = ads[0]
                    groupAdapter.add(
                        StartAppNativeAdItem(nativeAd = adData)
                    )
                    return
                }
            }
        }
    }
    /**
     * Delegates entirely to the AdMob loader's requestConsent with this callback. Neither the
     * counter nor the fallback order below is involved.
     */
    fun showInterstitial(activity: Activity, callback: () -> Unit) {
        mAdManager.adLoader.requestConsent(activity, callback)
    }

    // Loads the given ad type from the network that follows [provider] in the configured order.
    fun loadAd(
        type: AdFormat,
        provider: String,
        adLayout: LinearLayoutCompat? = null,
        context: Context? = null
    ) {
        // Example: with networks ["ADMOB","FAN","UNITY"] and provider "ADMOB", the match is at
        // index 0, so FAN is tried next. If provider is last in the list or not in it at all,
        // nothing is loaded.
        for ((index, n) in AdConfig.instance.networks.withIndex())
            if (n == provider) {
                val nextIndex = index + 1
                // Reaching the end of the list, or an empty entry at the next position, ends the
                // chain without loading anything.
                if (nextIndex < AdConfig.instance.networks.size && AdConfig.instance.networks[nextIndex].isNotEmpty()) {
                    when (AdConfig.instance.networks[nextIndex]) {
                        "FAN" -> {
                            when (type) {
                                AdFormat.BANNER -> {
                                    // Banner fallbacks require adLayout; a null layout with type
                                    // BANNER throws a NullPointerException here.
                                    loadFanBanner(adLayout!!)
                                }
                                AdFormat.INTER -> loadFanInterstitial()
                                // No FAN rewarded loader is called here, so this recurses with
                                // provider "FAN" and the rewarded load moves on to the network
                                // after FAN.
                                AdFormat.REWARDED -> loadAd(
                                    type = AdFormat.REWARDED,
                                    provider = "FAN"
                                )
                                else ->{
                                    // This else branch covers NATIVE, the only format left after
                                    // BANNER, INTER and REWARDED.
                                    loadFanNative()
                                }
                            }
                        }
                        "ADMOB" -> {
                            when (type) {
                                AdFormat.BANNER -> {
                                    loadAdmobBanner(adLayout!!)
                                }
                                AdFormat.INTER -> loadAdmobInterstitial()
                                AdFormat.REWARDED -> loadAd(
                                    type = AdFormat.REWARDED,
                                    provider = "ADMOB"
                                )
                                else -> {
                                    loadAdmobNative()
                                }
                            }
                        }
                        "STARTAPP" -> {
                            when (type) {
                                AdFormat.BANNER -> {
                                    loadStartAppBanner(adLayout!!)
                                }
                                AdFormat.INTER -> loadStartAppInterstitial()
                                AdFormat.REWARDED -> loadAd(
                                    type = AdFormat.REWARDED,
                                    provider = "STARTAPP"
                                )
                                else -> {
                                    loadStartAppNative()
                                }
                            }
                        }
                        "UNITY" -> {
                            when (type) {
                                AdFormat.NATIVE -> {
                                    // Unity has no native loader here, so native loading skips
                                    // straight to the network after UNITY.
                                    loadAd(type = AdFormat.NATIVE, provider = "UNITY")
                                }
                                AdFormat.INTER -> loadUnityInterstitial()
                                AdFormat.REWARDED -> loadUnityRewarded()
                                AdFormat.BANNER -> {
                                    loadUnityBanner(adLayout!!)
                                }
                            }
                        }
                    }
                    // Returning after the first match means that if a provider appears twice in
                    // the list, only the entry after its first occurrence is ever used.
                    return
                }
            }
    }

    fun loadBanner(activity: Activity, adLayout: LinearLayoutCompat) {
        // When the manager is missing, the first call only creates it and loads no banner; a
        // banner appears from a later call.
        if (!isManagerReady()) {
            mAdManager = AdModules(activity)
            return
        }
        // Only the first network is tried directly; later ones are reached through the onError
        // fallbacks. An empty networks list throws IndexOutOfBoundsException here.
        when (AdConfig.instance.networks[0]){
            "FAN" -> loadFanBanner(adLayout)
            "ADMOB" -> loadAdmobBanner(adLayout)
            "UNITY" -> loadUnityBanner(adLayout)
            "STARTAPP" -> loadStartAppBanner(adLayout)

        }

    }

    fun destroyBanner(){
        // Only the FAN manager is destroyed; banners from the other networks are not touched by
        // this call.
        mAdManager.fanManager.destroy()
    }

    fun preloadInterstitial() {
        // Preloads from the first network only, and only when that network's interstitial ID is
        // set. No fallback starts if the ID is empty.
        when (AdConfig.instance.networks[0]){
            "FAN" -> {
                if (AdConfig.instance.placementIdInterstitial.isNotEmpty())
                    loadFanInterstitial()
            }
            "ADMOB" -> {
                if (AdConfig.instance.admobInterstitialId.isNotEmpty())
                    loadAdmobInterstitial()
            }
            "UNITY" -> {
                if (AdConfig.instance.interstitialPlacement.isNotEmpty())
                    loadUnityInterstitial()
            }
            "STARTAPP" -> {
                if (AdConfig.instance.startAppId.isNotEmpty())
                    loadStartAppInterstitial()
            }


        }
    }
    /**
     * Replaces any existing manager. Later loads and shows use the new one, but callbacks already
     * handed to the old one keep calling back into this object.
     */
    fun setAdManager(myAdManager: AdModules){
        mAdManager = myAdManager
    }
    fun isManagerReady() = this::mAdManager.isInitialized
    fun preloadNative() {
        // The FAN and ADMOB native preloads run only when placementIdRewarded or admobRewardedId,
        // respectively, is non-empty.
        when (AdConfig.instance.networks[0]){
            "FAN" -> {
                if (AdConfig.instance.placementIdRewarded.isNotEmpty())
                    loadFanNative()
            }
            "ADMOB" -> {
                if (AdConfig.instance.admobRewardedId.isNotEmpty())
                    loadAdmobNative()
            }
            "UNITY" -> {
                // Unity has no native loader, so this starts directly with the network after
                // UNITY.
                loadAd(type = AdFormat.NATIVE, provider = "UNITY")
            }
            "STARTAPP" -> {
                if (AdConfig.instance.startAppId.isNotEmpty())
                    loadStartAppNative()
            }


        }
    }
    // An ad is shown on every retryLimit-th call unless forced.
    private fun shouldShowAd(force: Boolean): Boolean {
        if(force) return true
        // Example with retryLimit 3: counter values 0 and 3 show an ad, while 1, 2, 4 and 5 do
        // not. force skips the counter check but the counter is still advanced.
        return mAdManager.activityHelper
            .getCount(ActivityAdHelper.AdCounterKey.key()) % AdConfig.instance.retryLimit == 0
    }

    fun loadInterstitialWithFallback(
        activity: Activity,
        force: Boolean,
        listener: VoidCallback)
    {
        // The listener is stored before the readiness check. If the manager is only being created,
        // this call shows no ad and completes at once.
        this.listener = listener
        if (!isManagerReady()) {
            mAdManager = AdModules(activity)
            listener.onComplete()
            return
        }

        // The counter is read by shouldShowAd before it is incremented in both branches, so the
        // check always sees the value from before this call.
        if (shouldShowAd(force)) {
            mAdManager.activityHelper
                .setCount(ActivityAdHelper.AdCounterKey.key(), mAdManager.activityHelper
                    .getCount(ActivityAdHelper.AdCounterKey.key()) + 1)
            // Only the first network is shown directly; if it has nothing to show, its fallback
            // lambda hands over to loadProvider for the next network.
            when (AdConfig.instance.networks[0]) {
                "FAN"      -> mAdManager.fanManager.showInterstitialOrElse { loadProvider("FAN", listener) }
                "ADMOB"    -> mAdManager.adLoader.showInterstitialAd { loadProvider("ADMOB", listener) }
                "UNITY"    -> mAdManager.unityManager.showInterstitialOrElse { loadProvider("UNITY", listener) }
                "STARTAPP" -> mAdManager.startAppManager.showInterstitialOrElse { loadProvider("STARTAPP", listener) }
            }
        } else {
            // When this call is skipped, the listener is completed immediately, before the counter
            // is incremented.
            listener.onComplete()
            mAdManager.activityHelper.setCount(ActivityAdHelper
                .AdCounterKey.key(), mAdManager.activityHelper
                .getCount(ActivityAdHelper.AdCounterKey.key()) + 1
            )
        }
    }

    // Shows an interstitial from the network that follows [network]; completes the listener when there is none.
    private fun loadProvider(network: String, listener: VoidCallback) {
        // Example: with networks ["FAN","ADMOB"] and network "ADMOB", nextIndex 2 is past the end,
        // so the listener completes without an ad. If network is not in the list, the listener is
        // never completed.
        for ((index, n) in AdConfig.instance.networks.withIndex())
            if (n == network) {
                val nextIndex = index + 1
                if (nextIndex < AdConfig.instance.networks.size)
                    // An empty entry after the current network is treated like the end of the list
                    // and completes the listener.
                    if (AdConfig.instance.networks[nextIndex].isNotEmpty()) {
                        when (AdConfig.instance.networks[nextIndex]) {
                            "FAN"   -> mAdManager.fanManager      .showInterstitialOrElse { loadProvider("FAN", listener) }
                            "ADMOB" -> mAdManager.adLoader        .showInterstitialAd { loadProvider("ADMOB", listener) }
                            "UNITY" -> mAdManager.unityManager    .showInterstitialOrElse { loadProvider("UNITY", listener) }
                            "STARTAPP" -> mAdManager.startAppManager .showInterstitialOrElse { loadProvider("STARTAPP", listener) }
                        }
                        return
                    }
                    else  listener.onComplete()
                else  listener.onComplete()
            }
    }


    fun showNativeAd(unifiedNativeAdView: View, nativeAdLayout: View, startAppContainer: View) {
        // Uses the same order and readiness checks as addNativeAd but fills existing views
        // instead. Each view must be of the type its branch casts it to, or a ClassCastException
        // is thrown.
        for (network in AdConfig.instance.networks)
            when (network) {
                "FAN" -> {
                    val ad = mAdManager.fanManager.getAd()
                    if (ad != null && ad.isAdLoaded && !ad.isAdInvalidated) {
                        // The FAN layout is made visible before rendering; the AdMob view is
                        // handled the same way below.
                        nativeAdLayout.setVisible()
                        mAdManager.fanManager.renderNativeAd(
                            ad, nativeAdLayout as NativeAdLayout
                        )
                        return
                    }
                }
                "ADMOB" -> {
                    if (mAdManager.adLoader.nativeAds.isNotEmpty()) {
                        unifiedNativeAdView.setVisible()
                        mAdManager.adLoader.populateNativeAdView(
                            mAdManager.adLoader.nativeAds.random(),
                            unifiedNativeAdView as NativeAdView
                        )
                        return
                    }
                }
                "STARTAPP" -> {
                    val ad = mAdManager.startAppManager.nativeAds
                    if (ad != null) {
                        // This branch does not call setVisible on the StartApp container, so it is
                        // shown only if it is already visible.
                        mAdManager.startAppManager.showNative(startAppContainer as RelativeLayout)
                        return
                    }
                }
            }
    }


}
