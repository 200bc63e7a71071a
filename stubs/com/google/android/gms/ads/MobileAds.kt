/*
 * Stand-in for the Google Mobile Ads (AdMob) SDK, an ad service with no ad server here: only the
 * members the app calls. Loads answer "no fill" unless adstub.AdStandIns fills ADMOB.
 */
package com.google.android.gms.ads

import adstub.AdStandIns
import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.initialization.AdapterStatus
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object MobileAds {
    // Records the call and completes at once with one adapter entry.
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        AdStandIns.initCalls += "MobileAds.initialize"
        listener.onInitializationComplete(
            InitializationStatus(mapOf(javaClass.name to AdapterStatus("stand-in, no ad server", 0)))
        )
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdSize private constructor() {
    companion object {
        val BANNER = AdSize()
    }
}

class LoadAdError(val message: String)

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}

abstract class FullScreenContentCallback {
    open fun onAdShowedFullScreenContent() {}
    open fun onAdDismissedFullScreenContent() {}
}

// A filled banner shows the placeholder title.
class AdView(context: Context) : FrameLayout(context) {
    var adUnitId = ""
    var adListener: AdListener? = null

    fun setAdSize(adSize: AdSize) {}

    fun loadAd(request: AdRequest) {
        if (AdStandIns.Network.ADMOB in AdStandIns.fill) {
            addView(TextView(context).apply { text = AdStandIns.TITLE })
            adListener?.onAdLoaded()
        } else {
            adListener?.onAdFailedToLoad(LoadAdError("No fill."))
        }
    }
}
