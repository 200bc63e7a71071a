/*
 * Stores string values in one private SharedPreferences file, with Timber logging on each save
 * when a tree is planted.
 */
package Sai2D.Girly.wallpaper.data.prefs

import android.content.Context
import android.content.SharedPreferences
import timber.log.Timber

class PreferenceStore(private val context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    fun getValue(key: String): String {
        // An absent key gives an empty string, so callers cannot tell an unset key from a saved
        // empty value.
        return prefs.getString(key, "") ?: ""
    }

    fun saveValue(key: String, value: String) {
        // Only build the log message when a log tree is planted
        if (Timber.treeCount() > 0) {
            Timber.d("save $value to $key")
        }
        val editor = prefs.edit()
        editor.putString(key, value)
        // apply() makes the value visible to getValue at once and writes it to disk in the
        // background.
        editor.apply()
    }

    companion object {
        private val prefsName: String = "my_app"
        /**
         * Public key name that callers pass to getValue and saveValue.
         */
        val pathKey: String = "wallpaper_path"
    }
}
