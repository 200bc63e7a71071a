/*
 * Stand-in for the view properties kotlin-android-extensions generates for
 * layout_fan_native_container (no Maven compiler plugin serves it): only those FanNativeAdItem uses.
 */
package kotlinx.android.synthetic.main.layout_fan_native_container.view

import android.view.View
import app.ads.R
import com.facebook.ads.NativeAdLayout

val View.native_ad_container: NativeAdLayout get() = findViewById(R.id.native_ad_container)
