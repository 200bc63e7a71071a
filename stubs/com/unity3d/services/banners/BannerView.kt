/*
 * Stand-in for the Unity Ads banner (an ad service with no ad server here): it answers "no fill"
 * unless adstub.AdStandIns fills UNITY, and a filled banner shows the placeholder title. Like the
 * SDK's, the answer comes later, posted to the main looper.
 */
package com.unity3d.services.banners

import adstub.AdStandIns
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView

class BannerErrorInfo(val errorMessage: String)

class UnityBannerSize private constructor() {
    companion object {
        fun getDynamicSize(context: Context) = UnityBannerSize()
    }
}

class BannerView(activity: Activity, placementId: String, size: UnityBannerSize) : FrameLayout(activity) {
    var listener: IListener? = null

    fun load() = Handler(Looper.getMainLooper()).post {
        if (AdStandIns.Network.UNITY in AdStandIns.fill) {
            addView(TextView(context).apply { text = AdStandIns.TITLE })
            listener?.onBannerLoaded(this)
        } else {
            listener?.onBannerFailedToLoad(this, BannerErrorInfo("No fill"))
        }
    }

    interface IListener {
        fun onBannerLoaded(bannerAdView: BannerView?)
        fun onBannerClick(bannerAdView: BannerView?)
        fun onBannerFailedToLoad(bannerAdView: BannerView?, errorInfo: BannerErrorInfo?)
        fun onBannerLeftApplication(bannerAdView: BannerView?)
    }
}
