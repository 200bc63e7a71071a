/*
 * Starts the ad SDKs in two steps. initAds brings up Audience Network and AdMob, turns off the
 * StartApp splash and Audience Network test mode, and plants a Timber debug tree. initMediators
 * starts StartApp and Unity only when AdConfig both lists the network and holds a non-empty id.
 * The two nested listeners receive the SDKs' completion callbacks and only log them.
 */
package app.ads

import android.content.Context
import android.util.Log
import com.facebook.ads.AdSettings
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.StartAppSDK
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds
import timber.log.Timber

/**
 * AdsManager gathers the initialization logic for the supported ad networks.
 */
class AdsManager {
    companion object {
        /**
         * Initialize the base SDKs:
         * - AudienceNetwork
         * - AdMob (MobileAds), logging each adapter's status
         * - StartApp splash is disabled
         * - a logging tree is planted
         */
        fun initAds(context: Context) {
            AudienceNetworkAds.initialize(context)

            // AdMob reports completion later through AdapterStatusLogger, which logs one line per
            // mediation adapter.
            MobileAds.initialize(context, AdapterStatusLogger)
            StartAppAd.disableSplash()

            // Audience Network test mode off
            AdSettings.setTestMode(false)
            // Each call plants another DebugTree, so calling initAds twice would print every
            // Timber message twice.
            Timber.plant(Timber.DebugTree())
        }

        /**
         * Initialize StartApp and Unity when their ids are set and the network is enabled.
         */
        fun initMediators(context: Context) {
            // StartApp
            if (AdConfig.startAppId.isNotEmpty() && AdConfig.networks.contains("STARTAPP")) {
                // List.contains uses equals, so the entry must be exactly "STARTAPP"; with the
                // default networks of ["ADMOB"], neither mediator starts.
                StartAppSDK.init(context, AdConfig.startAppId, false)
            }

            // Unity
            if (AdConfig.unityGameId.isNotEmpty() && AdConfig.networks.contains("UNITY")) {
                // unityGameId defaults to a non-empty value, so in practice only the "UNITY" entry
                // in networks decides this branch.
                UnityAds.initialize(context, AdConfig.unityGameId, false, true, UnityInitListener())
            }
        }

        private object AdapterStatusLogger : OnInitializationCompleteListener {
            override fun onInitializationComplete(status: InitializationStatus) {
                val adapters = status.adapterStatusMap
                for (adapterName in adapters.keys) {
                    // Keys come from the same map, so each lookup finds its adapter's status.
                    val adapter = adapters[adapterName]
                    Log.d(
                        "MyAds", String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterName, adapter!!.description, adapter.latency
                        )
                    )
                }
            }
        }

        private class UnityInitListener : IUnityAdsInitializationListener {
            override fun onInitializationComplete() {
                // Without a planted tree, such as before initAds, the message is skipped.
                if (Timber.treeCount() > 0) Timber.d("unity onInitializationComplete")
            }

            override fun onInitializationFailed(
                error: UnityAds.UnityAdsInitializationError,
                message: String
            ) {
                if (Timber.treeCount() > 0) Timber.d("unity onInitializationFailed $message - $error")
            }
        }
    }
}
