/*
 * Foreground IntentService that refreshes photos for each configured tag. onCreate posts the
 * notification that a service started with startForegroundService must show. onHandleIntent then,
 * for each tag in WallpaperSettings.tags, lowercases it and asks the repository for that album's
 * count. PhotoCountCallback turns the count into the next page number and calls fetchPhotos with
 * the tag and page joined into one query. All subscriptions share one CompositeDisposable that
 * onDestroy disposes, and failures in either step are only logged.
 */
package Sai2D.Girly.wallpaper.service

import Sai2D.Girly.wallpaper.presentation.main.SplashActivity
import Sai2D.Girly.wallpaper.config.WallpaperSettings
import Sai2D.Girly.wallpaper.domain.Photo
import Sai2D.Girly.wallpaper.domain.repository.PhotoRepository
import android.app.IntentService
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.girly.wallpapers.lockscreen.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import timber.log.Timber
import org.koin.android.ext.android.inject
import java.util.Random
import kotlin.math.ceil

class UpdateDataService : IntentService("UpdateDataService") {
    /**
     * Holds both the count and the fetch subscriptions so onDestroy can dispose any still pending.
     */
    private val disposables = CompositeDisposable()
    /**
     * Resolved lazily by Koin on first access, which happens inside onHandleIntent.
     */
    private val repository: PhotoRepository by inject()

    override fun onBind(intent: Intent?): IBinder {
        throw UnsupportedOperationException("Not yet implemented")
    }

    override fun onCreate() {
        super.onCreate()
        // Posting the foreground notification at creation, before any intent is handled, meets the
        // startForeground requirement set by the startForegroundService call on Oreo and later.
        showForegroundNotification()
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    private fun showForegroundNotification() {
        val intent = Intent(this, SplashActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        val channelId = getString(R.string.update_notification_channel_id)
        val defaultSoundUri =
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val largeIcon = BitmapFactory.decodeResource(resources, R.drawable.logo)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.logo)
            .setLargeIcon(largeIcon)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(getString(R.string.update_photo))
            .setAutoCancel(false)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId, getString(R.string.update_notification_channel_name),
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager.createNotificationChannel(channel)
        }
        startForeground(Random().nextInt(60000), notificationBuilder.build())
    }

    override fun onHandleIntent(intent: Intent?) {
        // Each tag gets its own subscription, so a failed count for one tag is logged by
        // FetchErrorHandler without stopping the others.
        WallpaperSettings.tags.forEach { q ->
            val query = q.toLowerCase()
            disposables.add(
                repository.countByAlbum(query).subscribe(
                    PhotoCountCallback(query, this),
                    FetchErrorHandler
                )
            )
        }
    }

    /**
     * Receives the tag with the page number appended; the resulting list is not stored here, as
     * UpdateSuccessHandler only logs.
     */
    private fun fetchPhotos(query: String) {
        disposables.add(
            repository.findPhotos(WallpaperSettings.sourceId, query).subscribe(
                UpdateSuccessHandler,
                UpdateErrorHandler
            )
        )
    }

    /**
     * Carries the tag and the service so the count result can start the fetch for that same tag.
     */
    private class PhotoCountCallback(
        private val query: String,
        private val service: UpdateDataService
    ) : Consumer<Int> {

        override fun accept(count: Int) {
            // Page number following the pages already covered by the current count
            val nextPage =
                (ceil(count / WallpaperSettings.pageSize.toDouble()).toInt() + 1).toString()
            // The page is appended with no separator, e.g. tag "cats" with nextPage "4" becomes
            // "cats4".
            this.service.fetchPhotos(query + nextPage)
        }
    }

    /**
     * Logs a failed count; that tag is not retried and no fetch is made for it.
     */
    private object FetchErrorHandler : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            Timber.e(error)
        }
    }

    private object UpdateSuccessHandler : Consumer<List<Photo>> {
        override fun accept(photos: List<Photo>) {
            // Logs only when a Timber tree is planted; the photo list itself is ignored.
            if (Timber.treeCount() > 0)
                Timber.d("Photo updated")
        }
    }

    /**
     * Logs a failed fetch; nothing retries it.
     */
    private object UpdateErrorHandler : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            Timber.e(error)
        }
    }

}
