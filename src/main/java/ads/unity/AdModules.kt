/*
 * Builds all five ad helpers from one Activity when constructed and exposes each as a read-only
 * property.
 */
package ads.unity

import android.app.Activity
import app.ads.helper.ActivityAdHelper

class AdModules(activity: Activity) {
    val adLoader = AdManager(activity)
    val fanManager = NativeAds(activity)
    val startAppManager = StartAppManager(activity)
    val unityManager = UnityAdManager(activity)
    val activityHelper = ActivityAdHelper(activity)
}
