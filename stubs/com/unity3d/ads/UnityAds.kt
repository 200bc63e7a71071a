/*
 * Stand-in for the Unity Ads SDK (an ad service with no ad server here): initialize records that
 * it ran and completes at once; loads answer "no fill" unless adstub.AdStandIns fills UNITY, and a
 * placement is READY only after a filled load, until it is shown.
 */
package com.unity3d.ads

import adstub.AdStandIns
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

object UnityAds {
    enum class PlacementState { READY, NO_FILL }
    enum class UnityAdsInitializationError
    enum class UnityAdsLoadError { NO_FILL }
    enum class UnityAdsShowError
    enum class UnityAdsShowCompletionState { COMPLETED }

    fun initialize(
        context: Context,
        gameId: String,
        testMode: Boolean,
        enablePerPlacementLoad: Boolean,
        listener: IUnityAdsInitializationListener
    ) {
        AdStandIns.initCalls += "UnityAds.initialize"
        listener.onInitializationComplete()
    }

    fun load(placementId: String, listener: IUnityAdsLoadListener) {
        if (AdStandIns.Network.UNITY in AdStandIns.fill) {
            AdStandIns.unityReady += placementId
            listener.onUnityAdsAdLoaded(placementId)
        } else {
            listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.NO_FILL, "No fill")
        }
    }

    fun getPlacementState(placementId: String) =
        if (placementId in AdStandIns.unityReady) PlacementState.READY else PlacementState.NO_FILL

    // Reports the show started, then posts its completion to the main looper.
    fun show(activity: Activity, placementId: String, listener: IUnityAdsShowListener?) {
        AdStandIns.unityReady -= placementId
        listener?.onUnityAdsShowStart(placementId)
        Handler(Looper.getMainLooper()).post {
            listener?.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED)
        }
    }
}

interface IUnityAdsInitializationListener {
    fun onInitializationComplete()
    fun onInitializationFailed(error: UnityAds.UnityAdsInitializationError, message: String)
}

interface IUnityAdsLoadListener {
    fun onUnityAdsAdLoaded(placementId: String?)
    fun onUnityAdsFailedToLoad(placementId: String?, error: UnityAds.UnityAdsLoadError?, message: String?)
}

interface IUnityAdsShowListener {
    fun onUnityAdsShowFailure(placementId: String?, error: UnityAds.UnityAdsShowError?, message: String?)
    fun onUnityAdsShowStart(placementId: String?)
    fun onUnityAdsShowClick(placementId: String?)
    fun onUnityAdsShowComplete(placementId: String?, state: UnityAds.UnityAdsShowCompletionState?)
}
