/*
 * Stand-in for the Unity Ads SDK state (an ad service with no ad server here): it is initialized
 * once UnityAds.initialize has run.
 */
package com.unity3d.services.core.properties

import adstub.AdStandIns

object SdkProperties {
    fun isInitialized() = "UnityAds.initialize" in AdStandIns.initCalls
}
