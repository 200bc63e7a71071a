/*
 * Stand-in for Meta Audience Network's set-up calls (an ad service with no ad server here): they
 * only record that they ran, in adstub.AdStandIns.initCalls.
 */
package com.facebook.ads

import adstub.AdStandIns
import android.content.Context

object AudienceNetworkAds {
    fun initialize(context: Context) {
        AdStandIns.initCalls += "AudienceNetworkAds.initialize"
    }
}

object AdSettings {
    fun setTestMode(testMode: Boolean) {
        AdStandIns.initCalls += "AdSettings.setTestMode"
    }
}
