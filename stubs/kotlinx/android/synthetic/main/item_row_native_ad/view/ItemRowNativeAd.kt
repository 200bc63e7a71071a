/*
 * Stand-in for the view properties kotlin-android-extensions generates for item_row_native_ad (no
 * Maven compiler plugin serves it): only those AdmobNativeAdItem uses.
 */
package kotlinx.android.synthetic.main.item_row_native_ad.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import app.ads.R
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView

val View.nativeAdView: NativeAdView get() = findViewById(R.id.nativeAdView)
val View.ad_media: MediaView get() = findViewById(R.id.ad_media)
val View.ad_call_to_action: Button get() = findViewById(R.id.ad_call_to_action)
val View.ad_app_icon: ImageView get() = findViewById(R.id.ad_app_icon)
