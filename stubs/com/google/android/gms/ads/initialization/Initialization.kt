/*
 * Stand-in for the AdMob SDK's initialization types (an ad service with no ad server here): the
 * status MobileAds.initialize hands its completion listener.
 */
package com.google.android.gms.ads.initialization

class AdapterStatus(val description: String, val latency: Int)

class InitializationStatus(val adapterStatusMap: Map<String, AdapterStatus>)

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: InitializationStatus)
}
