/*
 * Stand-in for the Start.io (StartApp) banner (an ad service with no ad server here): it answers
 * "no fill" unless adstub.AdStandIns fills STARTAPP, and a filled banner shows the placeholder
 * title.
 */
package com.startapp.sdk.ads.banner

import adstub.AdStandIns
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

interface BannerListener {
    fun onReceiveAd(banner: View?)
    fun onFailedToReceiveAd(banner: View?)
    fun onClick(view: View?)
    fun onImpression(view: View?)
}

class Banner(context: Context, listener: BannerListener) : FrameLayout(context) {
    init {
        // Like the SDK's, the banner loads on its own, once the caller has placed it.
        Handler(Looper.getMainLooper()).post {
            if (AdStandIns.Network.STARTAPP in AdStandIns.fill) {
                addView(TextView(context).apply { text = AdStandIns.TITLE })
                listener.onReceiveAd(this)
            } else {
                listener.onFailedToReceiveAd(this)
            }
        }
    }
}
