/*
 * Stand-in for the AdMob native ad loader (an ad service with no ad server here): a filled load
 * hands over one placeholder NativeAd, otherwise the listener hears "no fill".
 */
package com.google.android.gms.ads

import adstub.AdStandIns
import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd

class AdLoader private constructor(
    private val nativeAdLoaded: NativeAd.OnNativeAdLoadedListener?,
    private val listener: AdListener?
) {
    fun loadAd(request: AdRequest) {
        if (AdStandIns.Network.ADMOB in AdStandIns.fill) nativeAdLoaded?.onNativeAdLoaded(NativeAd.placeholder())
        else listener?.onAdFailedToLoad(LoadAdError("No fill."))
    }

    class Builder(context: Context, adUnitId: String) {
        private var nativeAdLoaded: NativeAd.OnNativeAdLoadedListener? = null
        private var listener: AdListener? = null

        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener) = apply { nativeAdLoaded = listener }

        fun withAdListener(listener: AdListener) = apply { this.listener = listener }

        fun build() = AdLoader(nativeAdLoaded, listener)
    }
}
