/*
 * Besides the run described on the class, a main() runs it through JUnitCore and exits with 0 on
 * success or 1 after printing every failure trace. Each step prints what it reached: the ad
 * settings, the album tab titles, and the first album's grid size. It ends with a screenshot of
 * Home's window written to target/home.png.
 */
package Sai2D.Girly.wallpaper

import Sai2D.Girly.wallpaper.config.WallpaperSettings
import Sai2D.Girly.wallpaper.prefs.AdsPreferences
import Sai2D.Girly.wallpaper.presentation.main.HomeActivity
import Sai2D.Girly.wallpaper.presentation.main.SplashActivity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.ads.AdConfig
import com.girly.wallpapers.lockscreen.R
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import photoapi.PhotoApiServer
import java.io.File
import kotlin.system.exitProcess

/**
 * Starts the app as Android would, with Robolectric as the host (README: the start command): the
 * stand-in photo server on the data folder -Dstub.data names, the ad settings URL set to its
 * ads.json when there is one, SplashActivity launched and the main looper run until HomeActivity
 * shows. Not a test: surefire's includes leave this name out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        // Without -Dstub.data the folder defaults to stubs/data, relative to the working
        // directory.
        val data = File(System.getProperty("stub.data", "stubs/data"))
        val server = PhotoApiServer(data)
        val baseUrl = server.start()
        // The app reads the photo API address from this system property, the same one AppTest
        // sets.
        System.setProperty("photo.api.url", baseUrl)
        // Without an ads.json file, adsUrl is left as it was, and SplashActivity works from
        // whatever settings it already has.
        if (File(data, "ads.json").isFile) AdsPreferences.adsUrl = baseUrl + "ads.json"
        println("Photo API stand-in at $baseUrl serving $data")

        Robolectric.buildActivity(SplashActivity::class.java).setup()
        println("Screen: SplashActivity")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var next: Intent? = null
        // The intent Splash started is kept and passed to buildActivity below, so Home gets the
        // same extras it would on a device.
        AppTest.idleUntil { next = app.nextStartedActivity; next != null }

        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        println("Screen: HomeActivity")
        println("Ad settings: networks ${AdConfig.networks}, retry limit ${AdConfig.retryLimit}")
        val pager = home.findViewById<ViewPager>(R.id.viewPager)
        println("Album tabs: " + (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it) })
        val grid = home.findViewById<RecyclerView>(R.id.rvPhoto)
        // If the grid stays empty for the full 10 s, the timeout is swallowed and the count is
        // printed anyway.
        runCatching { AppTest.idleUntil { grid.adapter!!.itemCount > 0 } }
        println("Album \"${WallpaperSettings.tags[0]}\": ${grid.adapter!!.itemCount} items in its grid")

        AppTest.settle() // for the grid's images to arrive
        val root = home.window.decorView
        // A failed screenshot is printed, not thrown. For example, createBitmap rejects a window
        // of zero width or height.
        runCatching {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target/home.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: target/home.png")
        }.onFailure { println("No screenshot: $it") }
        server.stop()
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(StartApp::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
