/*
 * Posts the app's notifications on one high-importance channel, which getNotificationManager
 * creates on Android O and later before each use. Chat notifications hand the whole
 * NotificationModel to NotificationActivity and are keyed by episode id. They log an analytics
 * event when an event type is present. Video call notifications open VideoActivity under an id the
 * caller chooses.
 */
package com.garlero.mydoc.common_views

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.AppStrings
import com.garlero.mydoc.features.home.tabs.video.videocall.VideoActivity
import com.garlero.mydoc.firebase.NotificationActivity
import com.garlero.mydoc.firebase.NotificationModel

class NotificationHelper {
  companion object {
    /**
     * Runs on every call. From API 26 a notification posts only to an existing channel, and
     * repeating creation with the same id keeps the user's channel settings.
     */
    private fun getNotificationManager(context: Context): NotificationManager {
      val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        notificationManager.createNotificationChannel(NotificationChannel("notification_channel_message", "MyDoc", NotificationManager.IMPORTANCE_HIGH))
      }
      return notificationManager
    }

    fun cancelAllNotifications(context: Context) = getNotificationManager(context).cancelAll()

    // The same work under the names other callers use; createChannels makes the message channel.
    fun createChannels(context: Context) { getNotificationManager(context) }
    fun showNotification(context: Context, notificationModel: NotificationModel?) = showChatNotification(context, notificationModel)

    fun showChatNotification(context: Context, notificationModel: NotificationModel?) {
      val manager = getNotificationManager(context)
      val intent = Intent(context, NotificationActivity::class.java)
      intent.putExtra("key.notification", notificationModel)
      // One request code per episode, so each notification's tap opens its own consult.
      val contentIntent = PendingIntent.getActivity(context, notificationModel!!.episodeId!!.toInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT)
      val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
      val builder = NotificationCompat.Builder(context, "notification_channel_message")
          .setSmallIcon(R.mipmap.ic_launcher)
          .setContentTitle(notificationModel?.episodeSubject ?: AppStrings.getTagline())
          .setContentText(notificationModel?.message ?: "New Message")
          .setPriority(NotificationCompat.PRIORITY_HIGH)
          .setSound(sound)
          .setContentIntent(contentIntent)
          .setAutoCancel(true)
          .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
      // Reusing the episode id means a newer message for the same episode replaces the earlier
      // notification rather than stacking.
      manager.notify(notificationModel!!.episodeId!!.toInt(), builder.build())

      // The analytics event is sent only when the model carries an event type, which goes in as
      // the "context" property.
      notificationModel.eventType?.let {
        val properties = hashMapOf<String, String>()
        properties["context"] = it
        MyDocApplication.appComponent.analyticsWrapper().trackWithProperties(String.format(MyDocApplication.appComponent.getApplicationContext().getString(R.string.pushnotification_received)), properties)
      }

    }

    fun showVideoCallNotification(context: Context, title: String, message :String, notificationId: Int) {
      val manager = getNotificationManager(context)
      // Every video call notification uses request code 0, so they all share one PendingIntent,
      // which carries no extras.
      val contentIntent = PendingIntent.getActivity(context, 0, Intent(context, VideoActivity::class.java), PendingIntent.FLAG_UPDATE_CURRENT)
      val builder = NotificationCompat.Builder(context, "notification_channel_message")
          .setSmallIcon(R.mipmap.ic_launcher)
          .setContentTitle(title)
          .setContentText(message)
          .setPriority(NotificationCompat.PRIORITY_DEFAULT)
          .setContentIntent(contentIntent)
      // No auto-cancel is set, so tapping does not dismiss this notification.
      manager.notify(notificationId, builder.build())
    }
  }
}
