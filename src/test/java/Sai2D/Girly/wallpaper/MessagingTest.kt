/*
 * Hands data-only RemoteMessages straight to MyFirebaseMessagingService and reads back what it did
 * through Robolectric's NotificationManager shadow and the application's queue of started
 * services. The tests cover the notification's title, text and tap target, and the "update" key
 * starting UpdateDataService. They also cover that service going foreground and storing what it
 * fetches from PhotoApiServer in the database.
 */
package Sai2D.Girly.wallpaper

import Sai2D.Girly.wallpaper.config.WallpaperSettings
import Sai2D.Girly.wallpaper.data.db.dao.PhotoDao
import Sai2D.Girly.wallpaper.data.db.entity.PhotoEntity
import Sai2D.Girly.wallpaper.domain.repository.PhotoRepository
import Sai2D.Girly.wallpaper.presentation.main.SplashActivity
import Sai2D.Girly.wallpaper.service.MyFirebaseMessagingService
import Sai2D.Girly.wallpaper.service.UpdateDataService
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.girly.wallpapers.lockscreen.R
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MessagingTest : AppTest() {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Pairs become message data in the given order. The first pair must be the title, because the
     * notification is found by matching EXTRA_TITLE against data[0].second. single() fails when
     * none or more than one notification carries that title, so each delivery in a test uses a
     * different title.
     */
    private fun deliver(vararg data: Pair<String, String>): Notification {
        val message = RemoteMessage.Builder("app@fcm").apply { data.forEach { addData(it.first, it.second) } }.build()
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onMessageReceived(message)
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return shadowOf(manager).allNotifications.single { it.extras.getString(Notification.EXTRA_TITLE) == data[0].second }
    }

    /**
     * The tap target is the Intent saved inside the notification's PendingIntent.
     */
    private fun Notification.opens(): Intent = shadowOf(contentIntent).savedIntent

    @Test
    fun messageShowsANotificationThatOpensTheAppOrTheMoreAppLink() {
        val plain = deliver("title" to "New photos", "body" to "Ten new wallpapers")
        assertEquals("New photos", plain.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Ten new wallpapers", plain.extras.getString(Notification.EXTRA_TEXT))
        // With no "moreapp" key, the tap opens SplashActivity.
        assertEquals(SplashActivity::class.java.name, plain.opens().component!!.className)

        val link = deliver("title" to "More", "body" to "Try this", "moreapp" to "https://example.org/app")
        // A "moreapp" value turns the tap into an ACTION_VIEW of that URL.
        assertEquals(Intent.ACTION_VIEW, link.opens().action)
        assertEquals(Uri.parse("https://example.org/app"), link.opens().data)
        // Neither message had "update", so no service was started.
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun updateYesStartsTheUpdateServiceAndOtherValuesDoNot() {
        // nextStartedService removes what it returns from the queue. After "no" the queue is
        // empty; after "yes" it holds UpdateDataService.
        deliver("title" to "no", "body" to "b", "update" to "no")
        assertNull(shadowOf(app).nextStartedService)
        deliver("title" to "yes", "body" to "b", "update" to "yes")
        assertEquals(UpdateDataService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun updateServiceGoesForegroundAndStoresTheNextPageOfEveryTag() {
        // Two boards on the server: anime2 with 3 images and cool-sky1 with 2.
        val server = photoServer(mapOf("sample_user/anime2" to 3, "sample_user/cool-sky1" to 2))
        WallpaperSettings.tags = listOf("Anime", "Cool Sky")
        // Fifty anime rows are stored first, so after the update the anime count is 50 + 3 = 53.
        GlobalContext.get().get<PhotoDao>().insertAll(List(50) { PhotoEntity(0, "a$it", "anime", "me", "p", "t") })

        // startCommand(0, 1) runs onStartCommand once. The service must post its foreground
        // notification during that call.
        val service = Robolectric.buildService(UpdateDataService::class.java).create().startCommand(0, 1).get()
        val foreground = shadowOf(service).lastForegroundNotification
        assertEquals(app.getString(R.string.update_photo), foreground.extras.getString(Notification.EXTRA_TEXT))
        idleUntil { server.requests.size == 2 }
        // The fifth slash-separated part of each request path names the board, one request per
        // tag.
        assertEquals(setOf("anime2", "cool-sky1"), server.requests.map { it.split("/")[4] }.toSet())
        val repository = GlobalContext.get().get<PhotoRepository>()
        // Album names are stored in lower case, so the tag "Cool Sky" is counted as "cool sky".
        idleUntil { repository.countByAlbum("cool sky").blockingGet() == 2 }
        assertEquals(53, repository.countByAlbum("anime").blockingGet())
        assertEquals(2, repository.observeByAlbum("cool sky").blockingFirst().size)
    }
}
