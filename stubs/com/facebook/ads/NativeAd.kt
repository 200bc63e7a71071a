/*
 * Stand-in for the Audience Network native ad and its views (an ad service with no ad server
 * here): a filled load serves the placeholder title, body and call to action.
 */
package com.facebook.ads

import adstub.AdStandIns
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

interface NativeAdListener : AdListener {
    fun onMediaDownloaded(ad: Ad)
}

class NativeAd(context: Context, placementId: String) : Ad {
    var isAdLoaded = false
        private set
    val isAdInvalidated = false
    val advertiserName: String? = AdStandIns.TITLE
    val adBodyText: String? = AdStandIns.BODY
    val adSocialContext: String? = null
    val adCallToAction: String? = AdStandIns.CALL_TO_ACTION
    val sponsoredTranslation: String? = "Sponsored"

    fun hasCallToAction() = adCallToAction != null

    fun buildLoadAdConfig() = LoadAdConfig<NativeAdListener>()

    fun loadAd(config: LoadAdConfig<NativeAdListener>) {
        isAdLoaded = AdStandIns.Network.FAN in AdStandIns.fill
        if (isAdLoaded) config.listener?.onAdLoaded(this) else config.listener?.onError(this, AdError("No fill"))
    }

    // Nothing to register without an ad server.
    fun registerViewForInteraction(view: View, mediaView: MediaView, clickableViews: List<View>) {}
}

class NativeAdLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)

class MediaView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)

class AdOptionsView(context: Context, nativeAd: NativeAd, nativeAdLayout: NativeAdLayout) : FrameLayout(context)
