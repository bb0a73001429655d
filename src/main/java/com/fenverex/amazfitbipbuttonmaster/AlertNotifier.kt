/*
 * Builds and posts the app's status notifications and, when alerts are enabled, also sends a
 * message to the watch over Bluetooth. notifyWatch calls showNotification, which gets the
 * notification from buildNotification and posts it. For update notifications, showNotification
 * also schedules a NotificationClearTask on a shared main-looper handler. notifyWatch then writes
 * to the watch through BtButtonController.writeData. On Android O and later, buildNotification
 * posts to the "Default" channel, so createChannel must run before the first notification is
 * shown. alertEnabled is shared mutable state that notifyWatch reads on every call.
 */
package com.fenverex.amazfitbipbuttonmaster

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.core.app.NotificationCompat.Builder as o_2

object AlertNotifier {
    /**
     * Controls only the Bluetooth write in notifyWatch; the local notification is shown either
     * way.
     */
    @JvmField
    var alertEnabled = false

    object NotificationHelper {
        // One handler for the clear tasks, so a newer update can remove the pending clear of its ID.
        private val clearHandler = Handler(Looper.getMainLooper())

        @JvmStatic
        fun buildNotification(
            context: Context,
            notificationId: Int,
            icon: Int,
            message: String,
            isUpdateRequired: Boolean
        ): Notification {
            // Both branches build the same content and tap intent. O and later add the channel ID,
            // while older versions set the timestamp and turn off all default sound, vibration and
            // lights.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val intent = Intent(context, MainActivity::class.java).apply {
                    putExtra("PARAM", notificationId)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }

                // Using notificationId as the request code gives each ID its own pending intent,
                // so the "PARAM" extra of one ID does not replace another's. FLAG_ONE_SHOT lets
                // each intent be sent once.
                val pendingIntent = PendingIntent.getActivity(
                    context,
                    notificationId,
                    intent,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT
                    } else {
                        PendingIntent.FLAG_ONE_SHOT
                    }
                )

                o_2(context, "Default").apply {
                    setSmallIcon(icon)
                    setContentTitle(context.getString(R.string.app_name))
                    setContentText(message)
                    // Update notifications are dismissed when tapped; all others are not
                    // auto-cancelled.
                    setAutoCancel(isUpdateRequired)
                    setContentIntent(pendingIntent)
                    setPriority(NotificationManager.IMPORTANCE_DEFAULT)
                }.build().apply {
                    // For non-update notifications, the whole flags field is replaced by 32 after
                    // build, instead of being combined with the flags the builder set.
                    if (!isUpdateRequired) {
                        this.flags = 32
                    }
                }
            } else {
                val intent = Intent(context, MainActivity::class.java).apply {
                    putExtra("PARAM", notificationId)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }

                val pendingIntent = PendingIntent.getActivity(
                    context,
                    notificationId,
                    intent,
                    PendingIntent.FLAG_ONE_SHOT
                )

                o_2(context).apply {
                    setSmallIcon(icon)
                    setContentTitle(context.getString(R.string.app_name))
                    setContentText(message)
                    setAutoCancel(isUpdateRequired)
                    setContentIntent(pendingIntent)
                    setWhen(System.currentTimeMillis())
                    setDefaults(0)
                }.build().apply {
                    if (!isUpdateRequired) {
                        this.flags = 32
                    }
                }
            }
        }

        @JvmStatic
        fun createChannel(context: Context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel has no sound, vibration, lights or badge, and shows only a redacted
                // version on a secure lock screen.
                val channel = NotificationChannel(
                    "Default",
                    context.getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT
                ).apply {
                    setShowBadge(false)
                    description = "Default"
                    enableVibration(false)
                    enableLights(false)
                    lockscreenVisibility = Notification.VISIBILITY_PRIVATE
                    setSound(null, null)
                }
                (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).apply {
                    createNotificationChannel(channel)
                }
            }
        }

        fun showNotification(
            context: Context,
            notificationId: Int,
            icon: Int,
            message: String,
            isUpdateRequired: Boolean
        ) {
            val notification = buildNotification(
                context,
                notificationId,
                icon,
                message,
                isUpdateRequired
            )

            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).apply {
                notify(notificationId, notification)
            }

            // Update notifications are removed 2 s after the latest update of their ID; others stay
            // until replaced. A clear task is posted as a message whose what is the ID.
            if (isUpdateRequired) {
                // Example: updates of ID 5 at 0 s and 1.5 s. The second update removes the first
                // clear, so the notification is cancelled at 3.5 s.
                val clearTask = NotificationClearTask(context, notificationId)
                clearHandler.apply {
                    removeMessages(notificationId)
                    // Message.obtain with a Runnable makes the task the message callback, while
                    // what lets removeMessages find the message by ID.
                    sendMessageDelayed(Message.obtain(this, clearTask).apply { what = notificationId }, 2000L)
                }
            }
        }

        @JvmStatic
        fun notifyWatch(
            context: Context,
            notificationId: Int,
            icon: Int,
            message: String,
            isUpdateRequired: Boolean,
            controller: BtButtonController?
        ) {
            showNotification(context, notificationId, icon, message, isUpdateRequired)
            // The write goes through writeData, which does nothing while the controller has no
            // GATT object.
            if(alertEnabled && controller != null) {
                // alert header bytes followed by the message text
                val sendMessage = message.toByteArray()
                val sendbyte = byteArrayOf(0x05, 0x01) + sendMessage
                controller.writeData(controller.UUID_ALERT_SERVICE_NOTIFICATION, controller.UUID_CHARACTERISTIC_CUSTOM_ALERT, sendbyte)
            }
        }
    }
}
