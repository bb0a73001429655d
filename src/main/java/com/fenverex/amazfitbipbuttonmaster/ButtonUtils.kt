/*
 * Shared helpers used by ButtonFunctionManager for button actions: describing a click pattern,
 * launching a saved app, sending a lettered broadcast and building its label. The launch and
 * broadcast helpers also report to the watch through the given BtButtonController.
 */
package com.fenverex.amazfitbipbuttonmaster

import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast
import app.bluetooth.ui.AppLaunchHelper

object ButtonUtils {
    /**
     * Same mapping as CmdAction.toString: "121" gives "Click Long Click ", and other characters
     * are skipped.
     */
    fun describeCommand(cmd: String): String =
        cmd.fold("") { acc, c ->
            acc + when (c) {
                '1'  -> "Click "
                '2'  -> "Long "
                else -> ""
            }
        }

    fun launchApp(context: Context, i: Int, bt: BtButtonController) {
        // From its use here, first holds the label, second the package name and third the activity
        // class name of the saved app.
        val app = AppLaunchHelper.loadSavedApp(context, i)
        val infotext = context.getString(R.string.app, i) + ":" + app.first
        try {
            val packageName = app.second
            val className = app.third
            val intent = Intent().apply {
                setClassName(packageName, className)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(context, "Error:can not launch app[${app.second}] ", Toast.LENGTH_LONG).show()
        }
        AlertNotifier.NotificationHelper.notifyWatch(
            context,
            8,
            R.drawable.ic_baseline_miscellaneous_services_24,
            infotext,
            true,
            bt
        )
    }

    fun sendIntent(context: Context, cmd: String, bt: BtButtonController) {
        // For example, cmd "A" broadcasts the action com.fenverex.amazfitbipbuttonmaster.A.
        val intentAction = "com.fenverex.amazfitbipbuttonmaster.${cmd}"

        val intent = Intent(intentAction)
        Log.i("AmazfitButton", "intent:$intentAction")
        // The broadcast has no target package, so every receiver registered for this action gets
        // it.
        context.sendBroadcast(intent)
        val text = context.getString(R.string.send_broadcast_intent, cmd)
        AlertNotifier.NotificationHelper.notifyWatch(
            context,
            5,
            R.drawable.ic_baseline_miscellaneous_services_24,
            text,
            true,
            bt
        )
    }

    fun intentLabel(context: Context, cmd: String): String {
        // For example, "B" yields the act_intent text followed directly by "B", with no space
        // added.
        return context.getString(R.string.act_intent) + cmd
    }
}
