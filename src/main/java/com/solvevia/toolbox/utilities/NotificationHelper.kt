package com.solvevia.toolbox.utilities

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import com.solvevia.toolbox.R

/**
 * Posts the app's notifications (a timer that has finished) on one channel, with the given small
 * icon and, as large icon, the given drawable.
 */
class NotificationHelper(private val context: Context, private val smallIconResId: Int, private val largeIconResId: Int) {

    private val notificationManager: Lazy<Any?> = lazy(NotificationManagerSupplier(this))
    private val largeIcon: Lazy<Any?> = lazy(NotificationLargeIconSupplier(this))

    fun showNotification(id: Long, title: String, text: String) {
        val manager = notificationManager.value as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.title_timer), NotificationManager.IMPORTANCE_HIGH)
            )
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(smallIconResId)
            .setLargeIcon(largeIcon.value as Bitmap?)
            .setContentTitle(title)
            .setContentText(text)
            .setAutoCancel(true)
            .build()
        manager.notify(id.toInt(), notification)
    }

    companion object {
        private const val CHANNEL_ID = "timers"

        @JvmStatic
        fun supplyNotificationManager(helper: NotificationHelper): Any? =
            helper.context.getSystemService(Context.NOTIFICATION_SERVICE)

        @JvmStatic
        fun supplyLargeIcon(helper: NotificationHelper): Any? =
            BitmapFactory.decodeResource(helper.context.resources, helper.largeIconResId)
    }
}
