/*
 * Mirrors the bound button service's timing, feedback-mode, volume and notification state into
 * spinners, check boxes, a radio group and seek bars on the settings screen, and writes timing
 * choices back. onViewCreated binds the layout. Only when the hosting MainActivity already holds a
 * bound service does setupSettings fill the three timing spinners, preselect them through
 * bindServiceSettings and then register this fragment as their selection listener. The remaining
 * widgets get separate listener objects that are handed the fragment itself. In onItemSelected the
 * fragment tells which spinner fired and uses the position as an index into the matching
 * VibrationController pattern array.
 */
package com.fenverex.amazfitbipbuttonmaster

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import app.bluetooth.ui.AppEntry
import app.bluetooth.ui.AppLaunchHelper
import app.bluetooth.ui.AppPickerClickListener
import app.bluetooth.ui.BipsEnableLongListener
import app.bluetooth.ui.CopyCommandListener
import app.bluetooth.ui.DirectNotificationListener
import app.bluetooth.ui.FeedbackModeListener
import app.bluetooth.ui.IgnoreFirstListener
import app.bluetooth.ui.LongPressVibrateListener
import app.bluetooth.ui.ServiceSettingsClickListener
import app.bluetooth.ui.VibrationController
import app.bluetooth.ui.VolumeSeekListener
import app.bluetooth.ui.VolumeSeekListener1
import app.databinding.BaseSettingsBinding

class SettingFragment : Fragment(R.layout.fragment_setting), AdapterView.OnItemSelectedListener {
    /**
     * Assigned in onViewCreated, so any callback that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding:BaseSettingsBinding
    /**
     * Does nothing if the host is not MainActivity or no service is bound yet, so selections made
     * before binding are dropped.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

        val activity = this.activity
        if (activity !is MainActivity) return

        val service = activity.mBindedService ?: return

        // Spinners are matched by reference. Only the three timing spinners are registered with
        // this listener, which is why the other spinners have no branch.
        when (parent) {
            binding.fifthSpinner -> {
                // The guard caps the index at 5 here and at 10 in the other branches, so a
                // position past those bounds is ignored instead of indexing the pattern array.
                if (position in 0 until 5)
                    service.setFirstDelayMs(VibrationController.PATTERN_SHORT[position])
            }

            binding.firstSpinner -> {
                if (position in 0 until 10)
                    service.setLongPressMs(VibrationController.PATTERN_MEDIUM[position])
            }

            // Unlike the other branches, this one sets pressDelayMs directly on buttonState and
            // persists it under key t2 in the click preferences, instead of calling a service
            // setter.
            binding.thirdSpinner -> {
                if (position in 0 until 10) {
                    val v = VibrationController.PATTERN_LONG[position]
                    service.buttonController.buttonState.pressDelayMs = v
                    service.getSharedPreferences("click", Context.MODE_PRIVATE)
                        .edit {
                            putLong("t2", v)
                        }
                }
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
    companion object{
        /**
         * Fallback index used when the current value is not among the spinner's entries.
         */
        const val DEFAULT_POSITION :Int = 0

        // Selects the entry equal to l, or the first entry when none matches
        fun selectMatching(spinner: Spinner, ls: Array<Long>, l: Long) {
            // With ls = [100, 200, 300] and l = 200, indexOfFirst gives 1. With l = 250 it gives
            // -1, so position 0 is selected.
            val position = ls.indexOfFirst { it == l }.let { if (it >= 0) it else DEFAULT_POSITION }
            spinner.setSelection(position)
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?){
        binding = BaseSettingsBinding.bind(view)
        val activity = this.activity
        // Without a bound service the timing spinners get no adapter, and the check boxes, radio
        // group and seek bars keep their layout defaults.
        if (activity is MainActivity && activity.mBindedService!=null) {
            val service = activity.mBindedService
            setupSettings(activity, service!!)
        }
        // The spinner text comes from SendIntentAction.toString, for example "send intent A".
        val commandActionAdapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_item,
            actions
        )
        binding.fourthSpinner.adapter = commandActionAdapter
        binding.fourthSpinner.setSelection(0)
        // Each listener object receives this fragment, presumably so it can reach binding and the
        // host activity.
        binding.secondButton.setOnClickListener(ServiceSettingsClickListener(this))
        binding.firstButton.setOnClickListener(CopyCommandListener(this))
        binding.fourthCheckBox.setOnCheckedChangeListener(LongPressVibrateListener(this))
        binding.secondCheckBox.setOnCheckedChangeListener(IgnoreFirstListener(this))
        binding.firstCheckBox.setOnCheckedChangeListener(BipsEnableLongListener(this))
        binding.thirdCheckBox.setOnCheckedChangeListener(DirectNotificationListener(this))

        binding.radioGroup.setOnCheckedChangeListener(FeedbackModeListener(this))
        binding.firstSeekBar.setOnSeekBarChangeListener(VolumeSeekListener1(this))

        binding.secondSeekBar.setOnSeekBarChangeListener(VolumeSeekListener(this))

        // Builds entries for slots 1 to 3. Each entry is labelled with the first component of the
        // pair that loadSavedApp returns for its slot.
        val entries = Array(3) { index ->
            val pos = index + 1
            AppEntry(
                AppLaunchHelper.loadSavedApp(requireContext(),pos).first,
                pos
            )
        }

        val adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_item,
            entries
        )

        binding.secondSpinner.adapter = adapter
        binding.secondSpinner.setSelection(0)

        // The picker listener receives the same adapter that backs secondSpinner.
        binding.thirdButton.setOnClickListener(
            AppPickerClickListener(this,adapter)
        )
    }
    fun bindServiceSettings( service:AmazfitBipButtonService) {
        selectMatching(
            binding.fifthSpinner,
            VibrationController.PATTERN_SHORT,
            service.buttonController.buttonState.firstDelayMs
        )

        selectMatching(
            binding.firstSpinner,
            VibrationController.PATTERN_MEDIUM,
            service.buttonController.buttonState.longPressMs
        )

        selectMatching(
            binding.thirdSpinner,
            VibrationController.PATTERN_LONG,
            service.buttonController.buttonState.pressDelayMs
        )
    }
    /**
     * Adapters must be assigned before bindServiceSettings, because setSelection needs the entries
     * in place to select a position.
     */
    fun setupSettings(activity:MainActivity,service:AmazfitBipButtonService){
        binding.fifthSpinner.adapter = ArrayAdapter(
            activity,
            android.R.layout.simple_spinner_item,
            VibrationController.PATTERN_SHORT
        )
        binding.firstSpinner.adapter = ArrayAdapter(
            activity,
            android.R.layout.simple_spinner_item,
            VibrationController.PATTERN_MEDIUM
        )
        binding.thirdSpinner.adapter = ArrayAdapter(
            activity,
            android.R.layout.simple_spinner_item,
            VibrationController.PATTERN_LONG
        )

        bindServiceSettings(service)

        // Listeners are attached after preselection, so the reflected service values are not
        // written back through onItemSelected as new choices during setup.
        binding.fifthSpinner.onItemSelectedListener = this
        binding.firstSpinner.onItemSelectedListener = this
        binding.thirdSpinner.onItemSelectedListener = this

        binding.fourthCheckBox.isChecked = service.buttonController.buttonState.vibrateEnabled
        binding.secondCheckBox.isChecked = service.buttonController.buttonState.longPress
        binding.firstCheckBox.isChecked = service.buttonController.buttonState.pressing
        binding.thirdCheckBox.isChecked = com.fenverex.amazfitbipbuttonmaster.AlertNotifier.alertEnabled

        // 1 = notification, 2 = vibration, anything else = none
        when (service.buttonController.controller.feedbackMode) {
            1 -> binding.radioGroup.check(R.id.rbNotification)
            2 -> binding.radioGroup.check(R.id.rbVibration)
            else -> binding.radioGroup.check(R.id.rbNone)
        }

        // Both seek bars use the music stream's maximum volume as their range. Their progress
        // comes from the controller's two stored volume settings.
        val audioManager =
            activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        val maxVol =
            audioManager.getStreamMaxVolume(
                AudioManager.STREAM_MUSIC
            )

        binding.firstSeekBar.max = maxVol
        binding.firstSeekBar.progress = service.buttonController.controller.volumeSetting1
        binding.secondSeekBar.max = maxVol
        binding.secondSeekBar.progress = service.buttonController.controller.volumeSetting2


    }


    /**
     * Exists only to give the command action spinner its display text through toString.
     */
    class SendIntentAction(val label: String) {
        override fun toString(): String = "send intent $label"
    }
    val actions: Array<SendIntentAction> = arrayOf(
        SendIntentAction("A"),
        SendIntentAction("B"),
        SendIntentAction("C"),
        SendIntentAction("D"),
        SendIntentAction("E"),
        SendIntentAction("F")
    )
}
