/*
 * Copies the intent action chosen in the settings fragment's fourth spinner to the clipboard as
 * plain text, with a fixed package prefix.
 */
package app.bluetooth.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.fenverex.amazfitbipbuttonmaster.SettingFragment

class CopyCommandListener(val fragment: SettingFragment) : View.OnClickListener {
  override fun onClick(v: View) {
    val position = SettingFragment.DEFAULT_POSITION
    // The safe cast means no selection, or a non-action item, copies nothing; binding must be set
    // or this throws.
    val command =
      fragment.binding!!.fourthSpinner.selectedItem as? SettingFragment.SendIntentAction
    if (command != null) {
      val commandStr = command.label
      // A label X becomes the package string, a dot, then X; the clip label is empty.
      val clipData =
        ClipData.newPlainText(
          "", "com.fenverex.amazfitbipbuttonmaster.$commandStr"
        )
      val clipboardManager =
        fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
      clipboardManager.setPrimaryClip(clipData)
    }
  }
}
