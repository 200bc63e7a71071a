/*
 * Starts SplashActivity under Robolectric and checks that the first activity it launches is
 * HomeActivity.
 */
package Sai2D.Girly.wallpaper

import Sai2D.Girly.wallpaper.presentation.main.HomeActivity
import Sai2D.Girly.wallpaper.presentation.main.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest : AppTest() {

    @Test
    fun appStartsAndReachesHome() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var next: android.content.Intent? = null
        // The looper is idled until some activity has been started, since nextStartedActivity
        // returns null before the splash hands off.
        idleUntil { next = app.nextStartedActivity; next != null }
        assertEquals(HomeActivity::class.java.name, next!!.component!!.className)
    }
}
