/*
 * Handles incoming Firebase Cloud Messaging data messages. A message whose "update" field is "yes"
 * first starts UpdateDataService, then every message posts a notification built from its "title",
 * "body" and "moreapp" fields. A non-empty "moreapp" value makes the notification open that link,
 * otherwise it opens SplashActivity. On Oreo and later the update service is started with
 * startForegroundService, which UpdateDataService answers by calling startForeground in its
 * onCreate.
 */
package Sai2D.Girly.wallpaper.service

import Sai2D.Girly.wallpaper.presentation.main.SplashActivity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import com.girly.wallpapers.lockscreen.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.util.Random

class MyFirebaseMessagingService : FirebaseMessagingService() {

    private fun showNotification(title: String, body: String, moreApp: String) {
        val intent: Intent
        // A non-empty moreapp string is parsed as a URI and opened with ACTION_VIEW; an empty one
        // falls back to launching SplashActivity.
        if (moreApp.isNotEmpty()) {
            intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(moreApp)
        } else {
            intent = Intent(this, SplashActivity::class.java)
        }
        // With request code 0 and FLAG_UPDATE_CURRENT, an intent that matches an existing
        // PendingIntent reuses it with its extras replaced rather than creating a new one.
        val pendingIntent =
            PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        val channelId = getString(R.string.app_notification_channel_id)
        val defaultSoundUri =
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val largeIcon = BitmapFactory.decodeResource(resources, R.drawable.logo)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setLargeIcon(largeIcon)
            .setSmallIcon(R.drawable.logo)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId, getString(R.string.app_notification_channel_name),
                NotificationManager.IMPORTANCE_HIGH
            )
            // Creating a channel whose ID already exists changes nothing, so repeating this for
            // each message is harmless.
            notificationManager.createNotificationChannel(channel)
        }

        // A random ID in 0..59999 keeps each notification separate instead of replacing the last
        // one, though two messages can by chance get the same ID and the newer overwrites the
        // older.
        notificationManager.notify(Random().nextInt(60000), notificationBuilder.build())
    }

    private fun startUpdateService() {
        val intent = Intent(this, UpdateDataService::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent)
        } else {
            startService(intent)
        }
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        val data = remoteMessage.data
        // toString() on a missing key yields the text "null", so only an explicit "yes" starts the
        // update.
        val needUpdate = data["update"].toString()
        if (needUpdate == "yes")
            startUpdateService()
        // A missing title or body is shown as "null", while a missing moreapp becomes empty and
        // selects the SplashActivity path.
        showNotification(
            data["title"].toString(), data["body"].toString(),
            data["moreapp"].orEmpty()
        )
    }
}
