package Sai2D.Girly.wallpaper

import adstub.AdStandIns
import android.os.Looper
import app.ads.AdConfig
import Sai2D.Girly.wallpaper.config.WallpaperSettings
import org.junit.After
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import photoapi.PhotoApiServer
import java.io.File
import java.lang.reflect.Modifier
import java.nio.file.Files
import java.time.Duration

/**
 * Base of the Robolectric tests: the manifest's App starts Koin for each test, so it is stopped
 * after each, and the settings objects and ad stand-ins get their first values back.
 */
abstract class AppTest {
    private var server: PhotoApiServer? = null

    /**
     * Starts the stand-in photo server on a data folder holding, for each "user/board" key, that
     * many images, and the given text files, and points the photo API at it.
     */
    fun photoServer(boards: Map<String, Int> = emptyMap(), files: Map<String, String> = emptyMap()): PhotoApiServer {
        val data = Files.createTempDirectory("photos").toFile()
        for ((board, count) in boards) {
            val folder = File(data, board).apply { mkdirs() }
            repeat(count) { File(folder, "%02d.png".format(it)).writeBytes(PNG.readBytes()) }
        }
        for ((name, text) in files) File(data, name).writeText(text)
        return PhotoApiServer(data).also {
            System.setProperty("photo.api.url", it.start())
            server = it
        }
    }

    @After
    fun stopApp() {
        stopKoin()
        server?.stop()
        System.clearProperty("photo.api.url")
        AdStandIns.fill.clear()
        AdStandIns.initCalls.clear()
        AdStandIns.unityReady.clear()
        for ((field, value) in defaults) field.set(null, value)
    }

    companion object {
        val PNG = File("src/main/res/drawable/bg_photo.png")

        private val defaults = listOf(AdConfig::class.java, WallpaperSettings::class.java)
            .flatMap { it.declaredFields.toList() }
            .filter { Modifier.isStatic(it.modifiers) && !Modifier.isFinal(it.modifiers) }
            .onEach { it.isAccessible = true }
            .map { it to it.get(null) }

        /** Runs the main looper, its clock moving, until done() holds or 10 s have passed. */
        fun idleUntil(done: () -> Boolean) {
            val end = System.currentTimeMillis() + 10_000
            while (!done()) {
                check(System.currentTimeMillis() < end) { "timed out" }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(10)
            }
        }

        /** Runs the main looper for 2 s of its clock and a little real time, for work to settle. */
        fun settle() = repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }
}
