package com.jalvevia.news.data.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.jalvevia.news.R
import com.jalvevia.news.presentation.MainActivity
import java.net.HttpURLConnection
import java.net.URL
import kotlin.random.Random

private const val CHANNEL_ID = "Matches"
private const val CHANNEL_NAME = "New Matches"

class FirebaseNotificationsService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // toString on a missing key gives the text "null", so title, body and imageUrl are never
        // null but may read "null". channel_link falls back to empty instead.
        val title = message.data["title"].toString()
        val body = message.data["body"].toString()
        val imageUrl = message.data["imageUrl"].toString()
        val channelUrl = message.data["channel_link"].orEmpty()

        // This runs on a worker thread without a looper: the toast is shown from the main one.
        Handler(Looper.getMainLooper()).post { Toast.makeText(this, "Title: $title", Toast.LENGTH_SHORT).show() }
        Log.d("TestNotification", title)

        val intent = if (channelUrl.isNotEmpty()) {
            // Open the specified URL in a browser or any app that can handle the URL
            Intent(Intent.ACTION_VIEW, Uri.parse(channelUrl))
        } else {
            // Open the MainActivity if there's no custom URL
            Intent(this, MainActivity::class.java)
        }

        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // A fresh id per message keeps each notification separate instead of replacing the last
        // one. Clashes are possible but unlikely.
        val notificationId = Random.nextInt()
        // Channels exist only from API 26. Re-creating an existing channel id on every message
        // does not duplicate it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(notificationManager)
        }

        // Clear any activities above the target if it is already running
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // FLAG_IMMUTABLE is required when targeting API 31 and above.
        val pendingIntent = PendingIntent.getActivity(
            this, 0, intent,
            PendingIntent.FLAG_IMMUTABLE
        )

        // A failed or missing image gives null, and the notification is still posted without a
        // picture or large icon.
        val bitmap = getBitmapFromUrl(imageUrl)

        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle(title)
            .setContentText(body)
            .setSmallIcon(R.drawable.img_logo_without_background)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setStyle(NotificationCompat.BigPictureStyle().bigPicture(bitmap))
            .setLargeIcon(bitmap)
            .build()
        notificationManager.notify(notificationId, notification)
    }

    private fun createNotificationChannel(notificationManager: NotificationManager) {
        val channel = NotificationChannel(
            CHANNEL_ID,
            CHANNEL_NAME,
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = "App Updates and Matches Notifications"
            enableLights(true)
            lightColor = Color.YELLOW
        }
        notificationManager.createNotificationChannel(channel)
    }

    // Function to fetch image from URL and convert it into a Bitmap
    private fun getBitmapFromUrl(imageUrl: String): Bitmap? {
        return try {
            // A missing imageUrl arrives as "null", which is not a valid URL, so this throws and
            // the function returns null.
            val url = URL(imageUrl)
            val connection = url.openConnection() as HttpURLConnection
            connection.doInput = true
            connection.connect()
            // The stream is closed and the connection released once the image is read.
            connection.inputStream.use { BitmapFactory.decodeStream(it) }.also { connection.disconnect() }
        } catch (e: Exception) {
            null
        }
    }
}
