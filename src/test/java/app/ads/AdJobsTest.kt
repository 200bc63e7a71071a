/*
 * Each test runs one ad job through the app's own screens and helpers. The jobs are SDK start-up
 * from splash, the banner in adLayout, the interstitial before the photo dialog, native ads
 * preloaded for the grid and native views, and the interstitial's completion callback. Which
 * network has an ad to give is set per test through AdStandIns.fill, which AppTest clears
 * afterwards.
 */
package app.ads

import Sai2D.Girly.wallpaper.domain.Photo
import adstub.AdStandIns
import adstub.AdStandIns.Network.ADMOB
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.AdView
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import com.girly.wallpapers.lockscreen.R as AppR

/** One test per ad job, joined as the app's activities join it. */
@RunWith(RobolectricTestRunner::class)
class AdJobsTest : AdTest() {

    @Test
    fun splashStartsTheAdSdks() {
        AdConfig.networks = listOf("STARTAPP", "UNITY")
        AdConfig.startAppId = "app"
        splash()
        // The expected list ends with StartAppSDK.init and UnityAds.initialize, in the same order
        // as the networks list.
        assertEquals(listOf("AudienceNetworkAds.initialize", "MobileAds.initialize", "StartAppAd.disableSplash",
            "AdSettings.setTestMode", "StartAppSDK.init", "UnityAds.initialize"), AdStandIns.initCalls)
    }

    @Test
    fun bannerFillsAdLayoutFromTheNextNetworkOrStaysHidden() {
        AdConfig.networks = listOf("FAN", "ADMOB")
        // With nothing in fill, no network gives a banner and adLayout stays GONE.
        assertEquals(View.GONE, activity().findViewById<View>(AppR.id.adLayout).visibility)
        AdStandIns.fill += ADMOB
        val adLayout = activity().findViewById<ViewGroup>(AppR.id.adLayout)
        assertEquals(View.VISIBLE, adLayout.visibility)
        assertEquals(AdView::class.java, adLayout.banner())
    }

    @Test
    fun photoTapOpensTheViewerAtOnceWithoutFillOrAfterTheAd() {
        AdConfig.networks = listOf("FAN", "ADMOB")
        // A retry limit of 1 makes every tap a turn for an interstitial.
        AdConfig.retryLimit = 1
        val photo = activity(Photo(path = PNG.absolutePath)).findViewById<View>(AppR.id.containerPhoto)
        photo.performClick()
        // No fill, so the tap opens the photo dialog at once.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        AdStandIns.fill += ADMOB
        AdController.preloadInterstitial()
        photo.performClick()
        // With an ADMOB interstitial preloaded, the tap shows the ad first and the dialog is not
        // open yet. It opens only once the looper runs, bringing the count to 2.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        idle()
        assertEquals(2, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun splashPreloadsNativeAdsForTheGridAndTheNativeViews() {
        AdConfig.networks = listOf("FAN", "ADMOB")
        AdStandIns.fill += ADMOB
        // No preloadNative call here, because splash() itself must leave the native ads cached for
        // the adapter and the views.
        val splash = splash()
        val adapter = GroupAdapter<GroupieViewHolder>()
        AdController.addNativeAd(adapter)
        val views = NativeViews(splash).apply { show() }
        assertEquals(AdStandIns.CALL_TO_ACTION, views.admob.text(R.id.ad_call_to_action))
        assertEquals(AdStandIns.CALL_TO_ACTION, bind(splash, adapter).single().text(R.id.ad_call_to_action))
    }

    @Test
    fun showInterstitialEndsInTheCallbackAfterConsent() {
        var done = false
        // With no fill, the callback runs before showInterstitial returns, so done is already
        // true.
        AdController.showInterstitial(activity()) { done = true }
        assertTrue(done)
    }
}
