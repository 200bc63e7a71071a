/*
 * Pins down the rules under AdController and AdsManager, with AdStandIns.fill deciding which
 * networks have an ad. It covers which mediator SDKs start, and the order in which banner,
 * interstitial and native requests fall through the networks list. It also covers how interstitial
 * calls are counted against retryLimit, and how native rows behave when bound twice. shows() tells
 * an ad from no ad by whether the caller's callback ran during the call or only later.
 */
package app.ads

import Sai2D.Girly.wallpaper.ui.base.BaseActivity
import adstub.AdStandIns
import adstub.AdStandIns.Network
import adstub.AdStandIns.Network.ADMOB
import adstub.AdStandIns.Network.FAN
import adstub.AdStandIns.Network.STARTAPP
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.google.android.gms.ads.nativead.NativeAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ui.nativead.AdmobNativeAdItem
import ui.nativead.FanNativeAdItem
import com.girly.wallpapers.lockscreen.R as AppR

/** The rules the ad jobs rest on: ids and names, network order, retryLimit, forced, end of list. */
@RunWith(RobolectricTestRunner::class)
class AdRulesTest : AdTest() {

    /** Shows an interstitial with one preloaded; true when the caller completes only after an ad. */
    private fun shows(activity: BaseActivity, force: Boolean = false): Boolean {
        // The preload must come first, or there is no interstitial to show and the callback would
        // run at once.
        AdController.preloadInterstitial()
        var done = false
        activity.showInterstitialAd(object : VoidCallback {
            override fun onComplete() { done = true }
        }, force)
        // A callback that already ran during the call means no ad was shown. One that runs only
        // later means an ad was shown and then closed.
        val atOnce = done
        idleUntil { done }
        return !atOnce
    }

    @Test
    fun initMediatorsNeedsTheIdAndTheNetworkName() {
        // initCalls is cleared for each case, so each result lists only that call's SDK starts.
        fun init(networks: List<String>, startAppId: String, unityGameId: String): List<String> {
            AdStandIns.initCalls.clear()
            AdConfig.networks = networks
            AdConfig.startAppId = startAppId
            AdConfig.unityGameId = unityGameId
            AdsManager.initMediators(RuntimeEnvironment.getApplication())
            return AdStandIns.initCalls.toList()
        }
        // A network starts only when it is listed and its id is set. Here an empty startAppId
        // leaves only Unity, and an empty unityGameId leaves only StartApp.
        assertEquals(listOf("UnityAds.initialize"), init(listOf("STARTAPP", "UNITY"), "", "game"))
        assertEquals(listOf("StartAppSDK.init"), init(listOf("STARTAPP", "UNITY"), "app", ""))
        // ADMOB needs no mediator start, so it adds nothing here.
        assertEquals(emptyList<String>(), init(listOf("ADMOB"), "app", "game"))
    }

    @Test
    fun bannerFallsThroughEveryNetworkInOrderAndStopsAtTheFirstFill() {
        AdConfig.networks = listOf("UNITY", "STARTAPP", "FAN", "ADMOB")
        AdConfig.startAppId = "app"
        AdsManager.initMediators(RuntimeEnvironment.getApplication())
        val activity = activity()
        val adLayout = activity.findViewById<LinearLayoutCompat>(AppR.id.adLayout)
        fun banner(vararg fill: Network): Class<*>? {
            AdStandIns.fill.clear()
            AdStandIns.fill += fill
            // Each banner() call loads into the same adLayout and runs the looper, so falling
            // through the networks completes before the check.
            AdController.loadBanner(activity, adLayout)
            idle()
            return adLayout.banner()
        }
        // With only ADMOB filling, UNITY, STARTAPP and FAN are passed over and the Google AdView
        // is shown.
        assertEquals(com.google.android.gms.ads.AdView::class.java, banner(ADMOB))
        // A new load replaces the old banner rather than adding beside it, so adLayout holds one
        // child.
        assertEquals(1, adLayout.childCount)
        // FAN comes before ADMOB in the list, so it wins when both fill.
        assertEquals(com.facebook.ads.AdView::class.java, banner(FAN, ADMOB))
        // With no network filling, banner() finds no child showing the ad title and returns null.
        assertEquals(null, banner())
    }

    @Test
    fun everyRetryLimitThCallOrAForcedOneShowsAnAdCountedAcrossActivities() {
        AdConfig.retryLimit = 3
        AdStandIns.fill += ADMOB
        val first = activity()
        // The count carries from the first activity to the second. In call order the results are
        // shown, shown because forced, skipped, shown, skipped, so the 4th call shows, three after
        // the 1st.
        val shown = mutableListOf(shows(first), shows(first, force = true))
        val second = activity()
        shown += listOf(shows(second), shows(second), shows(second))
        assertEquals(listOf(true, true, false, true, false), shown)
    }

    @Test
    fun interstitialFallsBackThroughEveryNetworkAndCompletesAtTheEnd() {
        AdConfig.networks = listOf("UNITY", "STARTAPP", "FAN", "ADMOB")
        AdConfig.startAppId = "app"
        AdStandIns.fill += ADMOB
        val activity = activity()
        // Forced with only ADMOB filling: UNITY, STARTAPP and FAN are passed over and the ADMOB ad
        // shows.
        assertTrue(shows(activity, force = true))
        AdStandIns.fill.clear()
        // Forced but with no fill anywhere, the end of the list is reached and the callback runs
        // at once.
        assertFalse(shows(activity, force = true))

        // StartApp next, with no interstitial loaded for it yet: the tap still completes.
        AdConfig.networks = listOf("FAN", "STARTAPP")
        var done = false
        activity().showInterstitialAd(object : VoidCallback {
            override fun onComplete() { done = true }
        }, force = true)
        // done is already true when the call returns.
        assertTrue(done)
    }

    @Test
    fun preloadNativeFallsThroughToTheLastNetworkAndWithoutFillNothingShows() {
        AdConfig.networks = listOf("UNITY", "FAN", "STARTAPP", "ADMOB")
        AdConfig.startAppId = "app"
        val views = NativeViews(activity())
        val adapter = GroupAdapter<GroupieViewHolder>()
        // No fill: preloading caches nothing, so the adapter gets no item and every native view
        // stays empty.
        AdController.preloadNative()
        AdController.addNativeAd(adapter)
        views.show()
        assertEquals(0, adapter.itemCount)
        // Checked in order: AdMob's call-to-action text, FAN's number of children and StartApp's
        // title.
        assertEquals(listOf("", 0, ""), listOf(views.admob.text(R.id.ad_call_to_action), views.fan.childCount,
            views.startApp.text(R.id.native_title)))
        AdStandIns.fill += ADMOB
        AdController.preloadNative()
        AdController.addNativeAd(adapter)
        // With ADMOB filling, the last network in the list, a row using the AdMob native layout is
        // added.
        assertEquals(R.layout.item_row_native_ad, adapter.getItemViewType(0))
    }

    @Test
    fun theFirstNetworkWithACachedAdFillsTheGridItemAndTheNativeViews() {
        AdConfig.startAppId = "app"
        AdStandIns.fill += listOf(FAN, STARTAPP, ADMOB)
        val activity = activity()
        // Setting networks to one entry at a time caches a native ad for each of the three
        // networks.
        for (network in listOf("FAN", "STARTAPP", "ADMOB")) {
            AdConfig.networks = listOf(network)
            AdController.preloadNative()
        }
        val adapter = GroupAdapter<GroupieViewHolder>()
        val fanFirst = NativeViews(activity)
        val startAppFirst = NativeViews(activity)
        // With FAN before STARTAPP, both the grid item and fanFirst take the FAN ad.
        AdConfig.networks = listOf("UNITY", "FAN", "STARTAPP", "ADMOB")
        AdController.addNativeAd(adapter)
        fanFirst.show()
        // Swapping the two makes StartApp's cached ad the first found, for the second grid item
        // and for startAppFirst.
        AdConfig.networks = listOf("UNITY", "STARTAPP", "FAN", "ADMOB")
        AdController.addNativeAd(adapter)
        startAppFirst.show()
        val (fanItem, startAppItem) = bind(activity, adapter).also { assertEquals(2, it.size) }
        assertEquals(AdStandIns.CALL_TO_ACTION, fanItem.text(R.id.native_ad_call_to_action))
        assertEquals(AdStandIns.TITLE, startAppItem.text(R.id.txtTitle))
        // The StartApp grid item also shows its title container.
        assertEquals(View.VISIBLE, startAppItem.findViewById<View>(R.id.titleContainer).visibility)
        assertEquals(AdStandIns.TITLE, fanFirst.fan.text(R.id.native_ad_title))
        assertEquals("", fanFirst.startApp.text(R.id.native_title))
        assertEquals(AdStandIns.TITLE, startAppFirst.startApp.text(R.id.native_title))
        assertEquals(0, startAppFirst.fan.childCount)
    }

    @Test
    fun aNativeAdRowBoundAgainShowsOnlyTheLastAdWithItsIcon() {
        val activity = activity()
        fun row(layout: Int) = com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder(
            LayoutInflater.from(activity).inflate(layout, null))
        val admobRow = row(R.layout.item_row_native_ad)
        // The first bind has no icon image and the second has one. After both, the icon view must
        // be visible.
        AdmobNativeAdItem(NativeAd("Open", null)).bind(admobRow, 0)
        AdmobNativeAdItem(NativeAd("Open", NativeAd.Image(Uri.parse(AdStandIns.IMAGE_URL)))).bind(admobRow, 0)
        assertEquals(View.VISIBLE, admobRow.itemView.findViewById<View>(R.id.ad_app_icon).visibility)

        AdStandIns.fill += FAN
        val fanAd = com.facebook.ads.NativeAd(activity, "p").apply { loadAd(buildLoadAdConfig()) }
        val fanRow = row(R.layout.layout_fan_native_container)
        // Binding the same FAN ad into the same container twice must leave one child, not two.
        repeat(2) { FanNativeAdItem(fanAd).bind(fanRow, 0) }
        assertEquals(1, (fanRow.itemView as ViewGroup).childCount)
    }
}
