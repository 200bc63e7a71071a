/*
 * Stand-in for the AdMob native ad and its views (an ad service with no ad server here): the
 * placeholder ad and plain views that only hold what is registered on them.
 */
package com.google.android.gms.ads.nativead

import adstub.AdStandIns
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class NativeAd(val callToAction: String?, val icon: Image?) {
    class Image(val uri: Uri)

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(nativeAd: NativeAd)
    }

    internal companion object {
        fun placeholder() = NativeAd(AdStandIns.CALL_TO_ACTION, Image(Uri.parse(AdStandIns.IMAGE_URL)))
    }
}

class NativeAdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var mediaView: MediaView? = null
    lateinit var callToActionView: View
    lateinit var iconView: View

    // Nothing to register without an ad server.
    fun setNativeAd(nativeAd: NativeAd) {}
}

class MediaView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
