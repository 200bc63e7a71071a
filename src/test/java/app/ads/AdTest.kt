/*
 * Helpers shared by the ad tests, on top of AppTest's per-test reset. activity() starts a
 * PhotoViewActivity and gives AdController a new AdModules on it. splash() runs SplashActivity
 * until it starts the next screen. bind() lays adapter items out to read their views, NativeViews
 * builds the three targets showNativeAd fills, and banner() finds which banner class shows
 * AdStandIns.TITLE.
 */
package app.ads

import Sai2D.Girly.wallpaper.AppTest
import Sai2D.Girly.wallpaper.domain.Photo
import Sai2D.Girly.wallpaper.presentation.main.PhotoViewActivity
import Sai2D.Girly.wallpaper.presentation.main.SplashActivity
import ads.unity.AdModules
import adstub.AdStandIns
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.ads.NativeAdLayout
import com.google.android.gms.ads.nativead.NativeAdView
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Helpers shared by the ad tests. */
abstract class AdTest : AppTest() {

    /** A started PhotoViewActivity (a BaseActivity); AdController gets a fresh AdModules on it. */
    fun activity(photo: Photo? = null): PhotoViewActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PhotoViewActivity::class.java)
        // The photo goes in under the "photo" extra. Without one, the activity starts with no
        // photo.
        if (photo != null) intent.putExtra("photo", photo)
        val activity = Robolectric.buildActivity(PhotoViewActivity::class.java, intent).setup().get()
        // AdController keeps one ad manager, so it is replaced on every call and points at the
        // newest activity.
        AdController.setAdManager(AdModules(activity))
        return activity
    }

    /** Runs SplashActivity until it starts the next screen. */
    fun splash(): Activity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // This only waits for a start. The intent is taken off the queue and not returned.
        idleUntil { app.nextStartedActivity != null }
        return splash
    }

    /**
     * idle() runs the tasks due now without moving the looper's clock forward.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lays the adapter's items out in a list on [activity] and returns their bound views. */
    fun bind(activity: Activity, adapter: GroupAdapter<GroupieViewHolder>): List<View> {
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
        // The list replaces the activity's content, and idle() lets it lay out before view holders
        // are read.
        activity.setContentView(list)
        idle()
        // Every item must be laid out on screen, or findViewHolderForAdapterPosition returns null
        // and the !! throws.
        return List(adapter.itemCount) { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /** The three views showNativeAd renders into. */
    class NativeViews(a: Activity) {
        val admob = LayoutInflater.from(a).inflate(R.layout.item_row_native_ad, null) as NativeAdView
        val fan = LayoutInflater.from(a).inflate(R.layout.layout_fan_native_container, null) as NativeAdLayout
        /**
         * The StartApp target is built by hand, with one child for each id that showNativeAd
         * fills.
         */
        val startApp = RelativeLayout(a).apply {
            listOf(ImageView(a) to R.id.native_icon_image, ImageView(a) to R.id.native_main_image,
                TextView(a) to R.id.native_title, TextView(a) to R.id.native_text,
                RatingBar(a) to R.id.ad_stars, Button(a) to R.id.native_cta
            ).forEach { (view, id) -> view.id = id; addView(view) }
        }

        fun show() = AdController.showNativeAd(admob, fan, startApp)
    }

    /**
     * Returns null when no view in this tree has the given id.
     */
    fun View.text(id: Int): String? = findViewById<TextView>(id)?.text?.toString()

    /** The class of the banner in this layout that shows the placeholder ad, or null. */
    fun ViewGroup.banner(): Class<*>? = (0 until childCount).map { getChildAt(it) as ViewGroup }
        .firstOrNull { b -> (0 until b.childCount).any { (b.getChildAt(it) as? TextView)?.text == AdStandIns.TITLE } }
        ?.javaClass
}
