/*
 * Stand-in for the Start.io (StartApp) SDK's interstitial and set-up calls (an ad service with no
 * ad server here): loads answer "no fill" unless adstub.AdStandIns fills STARTAPP, and the set-up
 * calls only record that they ran.
 */
package com.startapp.sdk.adsbase

import adstub.AdStandIns
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener
import com.startapp.sdk.adsbase.adlisteners.AdEventListener

open class Ad

object StartAppSDK {
    fun init(context: Context, appId: String, returnAdsEnabled: Boolean) {
        AdStandIns.initCalls += "StartAppSDK.init"
    }
}

// show reports the ad displayed, then posts its hiding to the main looper; a shown ad is used up.
class StartAppAd(context: Context) : Ad() {
    private var loaded = false

    fun loadAd(listener: AdEventListener) {
        loaded = AdStandIns.Network.STARTAPP in AdStandIns.fill
        if (loaded) listener.onReceiveAd(this) else listener.onFailedToReceiveAd(this)
    }

    fun showAd(listener: AdDisplayListener) {
        if (!loaded) return listener.adNotDisplayed(this)
        loaded = false
        listener.adDisplayed(this)
        Handler(Looper.getMainLooper()).post { listener.adHidden(this) }
    }

    companion object {
        fun disableSplash() {
            AdStandIns.initCalls += "StartAppAd.disableSplash"
        }
    }
}
