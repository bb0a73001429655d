/*
 * Cancels one notification by ID when run; showNotification posts it on a main-looper handler 2 s
 * after the latest update of that ID.
 */
package com.fenverex.amazfitbipbuttonmaster

import android.app.NotificationManager
import android.content.Context
import android.util.Log

class NotificationClearTask(private val context: Context, private val notificationId: Int) : Runnable {
    override fun run() {
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).apply {
            cancel(notificationId)
        }
        Log.i("AmazfitButton", "notification clear")
    }
}
