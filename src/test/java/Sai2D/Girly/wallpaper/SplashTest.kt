/*
 * Drives SplashActivity with ShadowAppUpdateManagerFactory in place of Play's update manager, and
 * checks when it moves on to HomeActivity. It moves on after a delay when there is no update, and
 * after the immediate update flow reports its result. It also moves on after the ad settings JSON
 * loads or fails to load. The fetched values must be applied before Home starts. updateAvailable
 * is a static flag shared by every test, so @After clears it.
 */
package Sai2D.Girly.wallpaper

import Sai2D.Girly.wallpaper.config.WallpaperSettings
import Sai2D.Girly.wallpaper.prefs.AdsPreferences
import Sai2D.Girly.wallpaper.presentation.main.HomeActivity
import Sai2D.Girly.wallpaper.presentation.main.SplashActivity
import adstub.AdStandIns
import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.ads.AdConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAppUpdateManagerFactory::class])
class SplashTest : AppTest() {

    private fun startSplash() = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    /**
     * nextStartedActivity removes the intent it returns, so each call yields each started screen
     * at most once.
     */
    private fun nextScreen(): String {
        var next: Intent? = null
        idleUntil { next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null }
        return next!!.component!!.className
    }

    /**
     * AppTest resets only the AdConfig and WallpaperSettings fields, so this flag needs its own
     * reset.
     */
    @After
    fun noUpdate() {
        ShadowAppUpdateManagerFactory.updateAvailable = false
    }

    @Test
    fun withoutUpdateOrSettingsUrlHomeOpensOnceAfterOneAndAHalfSeconds() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // At 1.4 s of looper time nothing has started yet; peekNextStartedActivity looks without
        // taking the intent from the queue.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400))
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity())
        // A pause/resume cycle in between must still lead to exactly one start of Home. The 2 s
        // run after it checks that no second start follows.
        splash.pause().resume()
        assertEquals(HomeActivity::class.java.name, nextScreen())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity())
        assertFalse(ShadowAppUpdateManagerFactory.manager.isImmediateFlowVisible)
    }

    @Test
    fun availableUpdateStartsTheImmediateFlowAndGoesOnAfterItsResult() {
        ShadowAppUpdateManagerFactory.updateAvailable = true
        val splash = startSplash()
        // Two seconds of looper time are enough for the fake manager's update check to open the
        // immediate flow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(ShadowAppUpdateManagerFactory.manager.isImmediateFlowVisible)
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity())

        // onActivityResult is not public here, so it is called by reflection with request code 123
        // and RESULT_CANCELED. A cancelled update shows the failure toast and still goes on to
        // Home.
        SplashActivity::class.java.getDeclaredMethod(
            "onActivityResult", Int::class.java, Int::class.java, Intent::class.java
        ).apply { isAccessible = true }.invoke(splash, 123, Activity.RESULT_CANCELED, null)
        assertEquals("Failed to update application", ShadowToast.getTextOfLatestToast())
        assertEquals(HomeActivity::class.java.name, nextScreen())
    }

    @Test
    fun loadedAdSettingsAreStoredAndAppliedBeforeHomeOpens() {
        // The JSON is served as ads.json by the local PhotoApiServer that AdsPreferences.adsUrl
        // points to.
        val settings = """{"source_id": "me", "tags": ["Cats", "Dogs"], "max_items": 80,
            "networks": ["STARTAPP", "ADMOB"], "retry_limit": 3, "startapp_id": "app-7",
            "rewarded_placement": "Rewarded-7"}"""
        val server = photoServer(files = mapOf("ads.json" to settings))
        AdsPreferences.adsUrl = server.baseUrl() + "ads.json"

        startSplash()
        assertEquals(HomeActivity::class.java.name, nextScreen())
        assertEquals("me", WallpaperSettings.sourceId)
        assertEquals(listOf("Cats", "Dogs"), WallpaperSettings.tags)
        assertEquals(80, WallpaperSettings.maxItems)
        assertEquals(listOf("STARTAPP", "ADMOB"), AdConfig.networks)
        assertEquals(3, AdConfig.retryLimit)
        // startapp_id is kept in AdsPreferences. With STARTAPP listed, StartAppSDK.init then
        // appears among the SDK start calls.
        assertEquals("app-7", AdsPreferences.startAppId)
        assertEquals("Rewarded-7", AdConfig.rewardedPlacement)
        assertTrue("StartAppSDK.init" in AdStandIns.initCalls)
    }

    @Test
    fun failedFetchAppliesTheStoredSettingsAndHomeOpens() {
        // Unparsable JSON makes the fetch fail. The networks and retry limit saved in
        // AdsPreferences are applied instead, and maxItems keeps 50.
        val server = photoServer(files = mapOf("ads.json" to "{ broken"))
        AdsPreferences.adsUrl = server.baseUrl() + "ads.json"
        AdsPreferences.networks = listOf("UNITY", "FAN")
        AdsPreferences.retryLimit = 7

        startSplash()
        assertEquals(HomeActivity::class.java.name, nextScreen())
        assertEquals(listOf("UNITY", "FAN"), AdConfig.networks)
        assertEquals(7, AdConfig.retryLimit)
        assertEquals(50, WallpaperSettings.maxItems)
    }
}
