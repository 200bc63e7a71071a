/*
 * Stand-in for the Audience Network interstitial (an ad service with no ad server here): show
 * reports the ad displayed, then posts its dismissal to the main looper.
 */
package com.facebook.ads

import adstub.AdStandIns
import android.content.Context
import android.os.Handler
import android.os.Looper

interface InterstitialAdListener : AdListener {
    fun onInterstitialDisplayed(ad: Ad)
    fun onInterstitialDismissed(ad: Ad)
}

class InterstitialAd(context: Context, placementId: String) : Ad {
    // A shown ad is used up.
    var isAdLoaded = false
        private set
    private var listener: InterstitialAdListener? = null

    fun buildLoadAdConfig() = LoadAdConfig<InterstitialAdListener>()

    fun loadAd(config: LoadAdConfig<InterstitialAdListener>) {
        listener = config.listener
        isAdLoaded = AdStandIns.Network.FAN in AdStandIns.fill
        if (isAdLoaded) listener?.onAdLoaded(this) else listener?.onError(this, AdError("No fill"))
    }

    fun show() {
        isAdLoaded = false
        listener?.onInterstitialDisplayed(this)
        Handler(Looper.getMainLooper()).post { listener?.onInterstitialDismissed(this) }
    }
}
