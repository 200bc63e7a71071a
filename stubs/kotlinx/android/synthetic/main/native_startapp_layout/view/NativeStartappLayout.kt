/*
 * Stand-in for the view properties kotlin-android-extensions generates for native_startapp_layout
 * (no Maven compiler plugin serves it): only those StartAppNativeAdItem uses.
 */
package kotlinx.android.synthetic.main.native_startapp_layout.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.ads.R

val View.imageAd: ImageView get() = findViewById(R.id.imageAd)
val View.titleContainer: LinearLayout get() = findViewById(R.id.titleContainer)
val View.txtTitle: TextView get() = findViewById(R.id.txtTitle)
val View.ad_stars: RatingBar get() = findViewById(R.id.ad_stars)
val View.button: Button get() = findViewById(R.id.button)
val View.card: CardView get() = findViewById(R.id.card)
