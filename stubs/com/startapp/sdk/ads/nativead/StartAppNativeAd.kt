/*
 * Stand-in for the Start.io (StartApp) native ads (an ad service with no ad server here): a filled
 * load serves one placeholder ad, otherwise the listener hears of the failure.
 */
package com.startapp.sdk.ads.nativead

import adstub.AdStandIns
import android.content.Context
import android.view.View
import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.adlisteners.AdEventListener

class NativeAdPreferences {
    fun setAdsNumber(adsNumber: Int) = this
    fun setAutoBitmapDownload(autoBitmapDownload: Boolean) = this
    fun setPrimaryImageSize(size: Int) = this
    fun setSecondaryImageSize(size: Int) = this
}

class StartAppNativeAd(context: Context) : Ad() {
    val nativeAds = ArrayList<NativeAdDetails>()

    fun loadAd(preferences: NativeAdPreferences, listener: AdEventListener) {
        if (AdStandIns.Network.STARTAPP in AdStandIns.fill) {
            nativeAds.add(NativeAdDetails())
            listener.onReceiveAd(this)
        } else {
            listener.onFailedToReceiveAd(this)
        }
    }
}

class NativeAdDetails {
    val title: String? = AdStandIns.TITLE
    val description: String? = AdStandIns.BODY
    val imageUrl = AdStandIns.IMAGE_URL
    val secondaryImageUrl = AdStandIns.IMAGE_URL
    val rating = AdStandIns.RATING
    val isApp = true

    // Nothing to register without an ad server.
    fun registerViewForInteraction(view: View, clickableViews: List<View>) {}
}
