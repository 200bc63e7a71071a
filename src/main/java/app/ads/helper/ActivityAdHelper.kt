package app.ads.helper

import android.app.Activity
import android.content.Context

/**
 * Keeps ad counters in the app's preferences file (the one PreferenceStore uses), so a count
 * outlives the activity.
 */
class ActivityAdHelper(activity: Activity) {
    private val prefs = activity.getSharedPreferences("my_app", Context.MODE_PRIVATE)

    // A count never set reads 0.
    fun getCount(key: String): Int = prefs.getInt(key, 0)

    fun setCount(key: String, count: Int) {
        prefs.edit().putInt(key, count).apply()
    }

    object AdCounterKey {
        // The key of the interstitial counter.
        fun key() = "interstitial_ad_count"
    }
}
