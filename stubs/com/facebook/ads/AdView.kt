/*
 * Stand-in for the Audience Network banner and the types its ads share (an ad service with no ad
 * server here): loads answer "no fill" unless adstub.AdStandIns fills FAN.
 */
package com.facebook.ads

import adstub.AdStandIns
import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView

interface Ad

class AdError(val errorMessage: String)

interface AdListener {
    fun onError(ad: Ad, adError: AdError)
    fun onAdLoaded(ad: Ad)
    fun onAdClicked(ad: Ad)
    fun onLoggingImpression(ad: Ad)
}

// The load config each ad type builds; here it carries only the listener.
class LoadAdConfig<L : AdListener> {
    var listener: L? = null
        private set

    fun withAdListener(listener: L) = apply { this.listener = listener }

    fun build() = this
}

class AdSize private constructor() {
    companion object {
        val BANNER_HEIGHT_50 = AdSize()
    }
}

// A filled banner shows the placeholder title.
class AdView(context: Context, placementId: String, adSize: AdSize) : FrameLayout(context), Ad {
    fun buildLoadAdConfig() = LoadAdConfig<AdListener>()

    fun loadAd(config: LoadAdConfig<AdListener>) {
        if (AdStandIns.Network.FAN in AdStandIns.fill) {
            addView(TextView(context).apply { text = AdStandIns.TITLE })
            config.listener?.onAdLoaded(this)
        } else {
            config.listener?.onError(this, AdError("No fill"))
        }
    }

    fun destroy() {
        removeAllViews()
    }
}
