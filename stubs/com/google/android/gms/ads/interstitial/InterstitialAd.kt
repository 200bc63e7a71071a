/*
 * Stand-in for the AdMob interstitial (an ad service with no ad server here): a filled load hands
 * over an ad whose show reports it displayed, then posts its dismissal to the main looper.
 */
package com.google.android.gms.ads.interstitial

import adstub.AdStandIns
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError

class InterstitialAd private constructor() {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    fun show(activity: Activity) {
        fullScreenContentCallback?.onAdShowedFullScreenContent()
        Handler(Looper.getMainLooper()).post { fullScreenContentCallback?.onAdDismissedFullScreenContent() }
    }

    companion object {
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) {
            if (AdStandIns.Network.ADMOB in AdStandIns.fill) callback.onAdLoaded(InterstitialAd())
            else callback.onAdFailedToLoad(LoadAdError("No fill."))
        }
    }
}

abstract class InterstitialAdLoadCallback {
    open fun onAdLoaded(interstitialAd: InterstitialAd) {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}
