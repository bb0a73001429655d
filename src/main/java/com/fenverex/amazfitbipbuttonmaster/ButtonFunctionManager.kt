/*
 * Builds the list of actions a watch button can trigger and the table that maps each click pattern
 * to one of them, then runs those actions on the phone. The init block creates every ButtonAction
 * with its numeric id and label, fills bindings with default patterns, and then swaps in the
 * actions whose ids are saved in the "cmd_action" preferences. Volume presets, feedback mode and
 * recording length are loaded from other preference files. Action lambdas read the fields when
 * they run, so later changes to volumeSetting1, volumeSetting2, feedbackMode, mediaController or
 * feedbackCallback take effect on the next press. Recording uses the shared SoundRecorder state,
 * and a main-thread Handler posts stopRecordingTask to end a recording after recordTimeMinutes.
 */
package com.fenverex.amazfitbipbuttonmaster

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.media.MediaMetadata
import android.media.MediaRecorder
import android.media.session.MediaController
import android.media.session.PlaybackState
import android.os.BatteryManager
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.DocumentsContract
import android.util.Log
import android.view.KeyEvent
import android.widget.Toast
import media.MediaKeys
import com.fenverex.amazfitbipbuttonmaster.ButtonFunctionManager.CmdAction as CommandHandler
import java.text.SimpleDateFormat

/**
 * bluetoothLink is passed to every watch notification raised here, so any action's feedback
 * reaches the watch through this one link.
 */
class ButtonFunctionManager(@JvmField val context: Context, private val bluetoothLink: BtButtonController) {
    /**
     * Positions in this list are not ids: after index 7 (id 7) the ids jump, so index 8 is id 11,
     * index 9 is id 12, and so on.
     */
    val actions: List<ButtonAction>
    /**
     * Each entry pairs a pattern of '1' and '2' characters with the action it runs; the list is
     * fixed but each entry's action can be replaced.
     */
    @JvmField val bindings: List<CommandHandler>
    /**
     * Only the title action (id 7) reads this; while it is null that action shows an empty title
     * and artist.
     */
    private var mediaController: MediaController? = null
    /**
     * Absolute STREAM_MUSIC volume indexes applied by actions 44 and 45; both start at 7 and are
     * then overwritten from the "music_play" preferences.
     */
    @JvmField var volumeSetting1: Int
    @JvmField var volumeSetting2: Int
    /**
     * Read by showFeedback: 1 sends a watch notification, 2 calls feedbackCallback, and any other
     * value, including the default 0, gives no feedback.
     */
    @JvmField var feedbackMode: Int
    /**
     * Bound to the main looper, so the auto-stop runs on the main thread whatever thread started
     * the recording.
     */
    @JvmField val handler: Handler
    /**
     * Posted by startSoundRecorder and removed by stopSoundRecorder, so at most one auto-stop is
     * pending at a time.
     */
    @JvmField val stopRecordingTask: Runnable
    /**
     * Invoked only when feedbackMode is 2; if it is null nothing happens.
     */
    var feedbackCallback: (() -> Unit)? = null

    /**
     * Stored, not copied into the actions, so the title action always reads whichever controller
     * was set most recently.
     */
    fun setMediaController(controller: MediaController?) {
        mediaController = controller
    }
    fun startSoundRecorder() {
        // The labelled run block lets the failure paths leave with return@start while the logging
        // and timer code after it still runs.
        run start@{
            try {
                // When the folder is null, valid is false and the watch is told the recorder
                // cannot be used; nothing is started.
                val uri = SoundRecorder.SoundRecordUtils.getFolderUri(context)
                // the saved folder has to be usable as a document tree
                val valid = if (uri != null) {
                    DocumentsContract.buildDocumentUriUsingTree(uri, DocumentsContract.getTreeDocumentId(uri))
                    true
                } else {
                    false
                }
                if (!valid) {
                    val infotext = context.getString(R.string.act_sound_rec_invalid)
                    AlertNotifier.NotificationHelper.notifyWatch(
                        context,
                        2,
                        R.drawable.ic_mic_white_24dp,
                        infotext,
                        true,
                        bluetoothLink
                    )
                    // This leaves only the run block; the timer below is scheduled only if
                    // SoundRecorder.isRecording is still true.
                    return@start
                }
                // A running recorder is stopped and released before its reference is replaced,
                // otherwise it would be left running with nothing holding it to stop it.
                if (SoundRecorder.isRecording) {
                    SoundRecorder.mediaRecorder?.stop()
                    SoundRecorder.mediaRecorder?.release()
                    SoundRecorder.isRecording = false
                }
                SoundRecorder.mediaRecorder = MediaRecorder()
                val recorder = SoundRecorder.mediaRecorder!!
                // MediaRecorder needs this order: audio source, then output format, then encoder,
                // then output file, then prepare before start; a step out of order throws and ends
                // in the catch.
                recorder.reset()
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
                recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT)
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT)
                // The name uses the pattern yyyyMMdd_HHmmss plus ".mp3" and is kept in
                // SoundRecorder; the recorder itself writes to the temp file below.
                SoundRecorder.recordFileName =
                    SimpleDateFormat("yyyyMMdd_HHmmss").format(System.currentTimeMillis()) + ".mp3"
                val file = SoundRecorder.SoundRecordUtils.getTempFile(context)
                // Any temp file left from an earlier recording is deleted first so the new output
                // does not start from old data.
                if (file.exists()) {
                    file.delete()
                }
                recorder.setOutputFile(file.absolutePath)
                recorder.prepare()
                recorder.start()
                // Set only after start returns, so any throw before this point leaves isRecording
                // false for the catch block.
                SoundRecorder.isRecording = true
            } catch (e: Exception) {
                Log.i("AmazfitButton", "recording start:" + e.message)
                // A new recorder that failed to prepare or start is released; a running one stays.
                if (!SoundRecorder.isRecording) {
                    SoundRecorder.mediaRecorder?.release()
                    SoundRecorder.mediaRecorder = null
                }
                SoundRecorder.isRecording = false
                return@start
            }
            // Reached only when recording started, so the watch hears of the start only on
            // success.
            val infotext = context.getString(R.string.act_sound_rec_start)
            AlertNotifier.NotificationHelper.notifyWatch(
                context,
                2,
                R.drawable.ic_mic_white_24dp,
                infotext,
                false,
                bluetoothLink
            )
        }
        Log.i("AmazfitButton", "recording start")
        if (SoundRecorder.isRecording) {
            // Clears an older pending stop so a restarted recording gets its full time instead of
            // ending at the earlier deadline.
            handler.removeCallbacks(stopRecordingTask)
            // recordTimeMinutes is a Long, so the delay is computed in milliseconds as a Long: the
            // default 10 minutes gives 10 * 1000 * 60 = 600000 ms.
            handler.postDelayed(stopRecordingTask, SoundRecorder.recordTimeMinutes * 1000 * 60)
            Log.i("AmazfitButton", "recording start while ${SoundRecorder.recordTimeMinutes}[min]")
        }
    }

    fun stopSoundRecorder() {
        // The pending auto-stop is removed first so it cannot fire later against a recording
        // started after this one.
        handler.removeCallbacks(stopRecordingTask)
        SoundRecorder.SoundRecordUtils.stopRecording(context, bluetoothLink)
        Log.i("AmazfitButton", "recording stop")
    }

    /**
     * The id is the value stored in preferences for a binding; toString returns the label, so
     * wherever the object is turned into text the label is what shows.
     */
    class ButtonAction(@JvmField val id: Int, @JvmField val name: String, @JvmField val action: () -> Unit) {
        override fun toString(): String { return name }
    }

    /**
     * action is a var so the saved choice can replace the default after the bindings list is
     * built.
     */
    class CmdAction(@JvmField val cmd: String, @JvmField var action: ButtonAction) {
        override fun toString(): String {
            // Maps each character of the pattern to a word and drops any other character: "211"
            // becomes "Long Click Click ", with a trailing space.
            return cmd.fold("") { acc, c ->
                acc + when (c) { '1' -> "Click "; '2' -> "Long "; else -> "" }
            }
        }
    }

    /**
     * One shared do-nothing function, used by the "not used" action with id 0.
     */
    object NoOpAction: () -> Unit {
        override fun invoke() {}
    }

    init {
        val actNotUse = context.getString(R.string.act_not_use)
        val actPlayPause = context.getString(R.string.act_music_play_pause)
        val actMusicPlay = context.getString(R.string.act_music_play)
        val actMusicPause = context.getString(R.string.act_music_pause)
        val actMusicNext = context.getString(R.string.act_music_next)
        val actMusicPrev = context.getString(R.string.act_music_previous)
        val actMusicPrevX2 = context.getString(R.string.act_music_previous_x2)
        val actMusicTitle = context.getString(R.string.act_music_title)
        val actSoundRecStartStop = context.getString(R.string.act_sound_rec_start_stop)
        val actSoundRecStart = context.getString(R.string.act_sound_rec_start)
        val actSoundRecStop = context.getString(R.string.act_sound_rec_stop)
        val actRinger = context.getString(R.string.act_ringer_vib_normal)
        val actGoogleAssistant = context.getString(R.string.act_google_assistant)
        val actMute = context.getString(R.string.act_volume_mute)
        val actVoulumeUp = context.getString(R.string.act_volume_up)
        val actVoulumeDown = context.getString(R.string.act_volume_down)
        val actVoulumeSetting1 = context.getString(R.string.act_volume_setting_1)
        val actVoulumeSetting2 = context.getString(R.string.act_volume_setting_2)
        val actBatteryLevel = context.getString(R.string.act_battery_level)

        val actShutter = context.getString(R.string.shutter)

        // Each label is the act_intent string with the letter appended, matching the letter the
        // action sends in its broadcast.
        val actIntentA = ButtonUtils.intentLabel(context, "A")
        val actIntentB = ButtonUtils.intentLabel(context, "B")
        val actIntentC = ButtonUtils.intentLabel(context, "C")
        val actIntentD = ButtonUtils.intentLabel(context, "D")
        val actIntentE = ButtonUtils.intentLabel(context, "E")
        val actIntentF = ButtonUtils.intentLabel(context, "F")

        val actlaunchApp1 = context.getString(R.string.app1)
        val actlaunchApp2 = context.getString(R.string.app2)
        val actlaunchApp3 = context.getString(R.string.app3)


        actions = listOf(
           ButtonAction(0, actNotUse, NoOpAction),
           ButtonAction(1, actPlayPause) {
                sendMediaButtonEvent(context, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
                showFeedback(context, R.string.act_music_play_pause)
           },
           ButtonAction(2, actMusicPlay) {
                sendMediaButtonEvent(context, KeyEvent.KEYCODE_MEDIA_PLAY)
                showFeedback(context, R.string.act_music_play)
           },
           ButtonAction(3, actMusicPause) {
                sendMediaButtonEvent(context, KeyEvent.KEYCODE_MEDIA_PAUSE)
                showFeedback(context, R.string.act_music_pause)
           },
           ButtonAction(4, actMusicNext) {
                sendMediaButtonEvent(context, KeyEvent.KEYCODE_MEDIA_NEXT)
                showFeedback(context, R.string.act_music_next)
           },
           ButtonAction(5, actMusicPrev) {
                sendMediaButtonEvent(context, KeyEvent.KEYCODE_MEDIA_PREVIOUS)
                showFeedback(context, R.string.act_music_previous)
           },
           ButtonAction(6, actMusicPrevX2) {
                // Unlike the other media actions, this calls MediaKeys.sendPrevious twice in a row
                // instead of sendMediaButtonEvent.
                MediaKeys.sendPrevious(context)
                MediaKeys.sendPrevious(context)
               showFeedback(context, R.string.act_music_previous_x2)
           },
           ButtonAction(7, actMusicTitle) {
                // Both stay empty when there is no controller, no playback state, or the player is
                // paused or stopped; the notification is still sent.
                var title = ""
                var artist = ""
                val controller = mediaController
                if (controller != null && controller.playbackState != null) {
                    val state = controller.playbackState!!.state
                    // nothing is shown while the player is paused or stopped
                    if (state != PlaybackState.STATE_PAUSED && state != PlaybackState.STATE_STOPPED) {
                        val metadata = controller.metadata
                        if (metadata != null) {
                            // Each key is read only if present, so a missing title or artist
                            // leaves that part empty.
                            title += if (metadata.containsKey(MediaMetadata.METADATA_KEY_TITLE))
                                metadata.getString(MediaMetadata.METADATA_KEY_TITLE) else ""
                            if (metadata.containsKey(MediaMetadata.METADATA_KEY_ARTIST)) {
                                artist = metadata.getString(MediaMetadata.METADATA_KEY_ARTIST)
                            }
                        }
                    }
                }
                Log.d("ButtonFunctionManager", "title:$title  artist:$artist")
                // With alerts enabled the text is one line, for example title "Song" and artist
                // "Band" give "Song (Band)"; otherwise they give "Song" and "Band" on two lines.
                // With nothing playing this yields " ()" or a single newline.
                val text = if (AlertNotifier.alertEnabled) {
                    "$title ($artist)"
                } else {
                    "$title\n$artist"
                }
                AlertNotifier.NotificationHelper.notifyWatch(
                    context,
                    6,
                    R.drawable.ic_battery_std_white_24dp,
                    text,
                    true,
                    bluetoothLink
                )
           },
         ButtonAction(11, actSoundRecStartStop,
             { if (SoundRecorder.isRecording) stopSoundRecorder() else startSoundRecorder() }),
            ButtonAction(12, actSoundRecStart, { startSoundRecorder() }),
            ButtonAction(13, actSoundRecStop, { stopSoundRecorder() }),
            ButtonAction(21, actRinger) {
                try {
                    val am = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    // Only normal and vibrate are swapped; in silent mode the mode is left as it
                    // is and the watch gets the "can't change" text.
                    if (am.ringerMode == AudioManager.RINGER_MODE_NORMAL) {
                        (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).ringerMode =
                            AudioManager.RINGER_MODE_VIBRATE
                        val infotext = context.getString(R.string.ringer_vibration)
                        AlertNotifier.NotificationHelper.notifyWatch(
                            context,
                            3,
                            R.drawable.ic_phonelink_ring_white_24dp,
                            infotext,
                            true,
                            bluetoothLink
                        )
                        Log.i("AmazfitButton", "ringer vibration")
                    } else if (am.ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
                        (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).ringerMode =
                            AudioManager.RINGER_MODE_NORMAL
                        val infotext = context.getString(R.string.ringer_normal)
                        AlertNotifier.NotificationHelper.notifyWatch(
                            context,
                            3,
                            R.drawable.ic_phonelink_ring_white_24dp,
                            infotext,
                            true,
                            bluetoothLink
                        )
                        Log.i("AmazfitButton", "ringer normal")
                    } else if (am.ringerMode == AudioManager.RINGER_MODE_SILENT) {
                        val infotext = context.getString(R.string.ringer_cant_change)
                        AlertNotifier.NotificationHelper.notifyWatch(
                            context,
                            3,
                            R.drawable.ic_phonelink_ring_white_24dp,
                            infotext,
                            true,
                            bluetoothLink
                        )
                        Log.i("AmazfitButton", "ringer can't change")
                    }
                } catch (ex: Exception) {
                    Toast.makeText(context, "Error:Can't change ringer mode", Toast.LENGTH_LONG).show()
                }
            },
            ButtonAction(31, actGoogleAssistant) {
                val text = context.getString(R.string.act_google_assistant)
                // The watch notification is sent before the activity is started, so it appears
                // even if startActivity then throws.
                AlertNotifier.NotificationHelper.notifyWatch(
                    context,
                    7,
                    R.drawable.ic_baseline_search_24,
                    text,
                    true,
                    bluetoothLink
                )
                // FLAG_ACTIVITY_NEW_TASK is needed because the context here need not be an
                // Activity, and starting an activity from a non-Activity context requires it.
                val intent = Intent(Intent.ACTION_VOICE_COMMAND).setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                )
                context.startActivity(intent)
            },
            ButtonAction(41, actMute) {
                val am = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                // ADJUST_TOGGLE_MUTE flips mute on STREAM_MUSIC, so pressing twice restores the
                // sound; FLAG_SHOW_UI shows the system volume bar.
                am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_TOGGLE_MUTE, AudioManager.FLAG_SHOW_UI)
                showFeedback(context, R.string.act_volume_mute)
            },
            ButtonAction(42, actVoulumeUp) {
                val am = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI)
                showFeedback(context, R.string.act_volume_up)
            },
            ButtonAction(43, actVoulumeDown) {
                val am = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI)
                showFeedback(context, R.string.act_volume_down)
            },
            ButtonAction(44, actVoulumeSetting1) {
                val am = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                // Sets an absolute index rather than a step, using the current value of
                // volumeSetting1 (7 unless a saved value replaced it).
                am.setStreamVolume(AudioManager.STREAM_MUSIC, volumeSetting1, AudioManager.FLAG_SHOW_UI)
                showFeedback(context, R.string.act_volume_setting_1)
            },
            ButtonAction(45, actVoulumeSetting2) {
                val am = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                am.setStreamVolume(AudioManager.STREAM_MUSIC, volumeSetting2, AudioManager.FLAG_SHOW_UI)
                showFeedback(context, R.string.act_volume_setting_2)
            },
            ButtonAction(51, actBatteryLevel) {
                val ifilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
                // A null receiver only returns the last sticky ACTION_BATTERY_CHANGED intent;
                // nothing is registered, so nothing has to be unregistered.
                val batteryStatus = context.registerReceiver(null, ifilter)
                val infotext = if (batteryStatus != null) {
                    // EXTRA_LEVEL is read without dividing by EXTRA_SCALE; if it is missing, -1 is
                    // shown.
                    val level: Int = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                    val infotext = context.getString(R.string.battery_level, level)
                    AlertNotifier.NotificationHelper.notifyWatch(
                        context,
                        4,
                        R.drawable.ic_battery_std_white_24dp,
                        infotext,
                        true,
                        bluetoothLink
                    )
                    "battery level ok"
                } else {
                    "battery level null"
                }
                Log.i("AmazfitButton", infotext)
            },
            ButtonAction(55, actShutter) {
                val text = context.getString(R.string.shutter)
                // A fixed broadcast action is sent with no target package, so any receiver
                // registered for that action may receive it.
                context.sendBroadcast(Intent("com.miband2.action.CAMERA"))
                AlertNotifier.NotificationHelper.notifyWatch(
                    context,
                    5,
                    R.drawable.ic_baseline_miscellaneous_services_24,
                    text,
                    true,
                    bluetoothLink
                )
            },
            ButtonAction(61, actIntentA) {
                ButtonUtils.sendIntent(context, "A", bluetoothLink)
            },
            ButtonAction(62, actIntentB) {
                ButtonUtils.sendIntent(context, "B", bluetoothLink)
            },
            ButtonAction(63, actIntentC) {
                ButtonUtils.sendIntent(context, "C", bluetoothLink)
            },
            ButtonAction(64, actIntentD) {
                ButtonUtils.sendIntent(context, "D", bluetoothLink)
            },
            ButtonAction(65, actIntentE) {
                ButtonUtils.sendIntent(context, "E", bluetoothLink)
            },
            ButtonAction(66, actIntentF) {
                ButtonUtils.sendIntent(context, "F", bluetoothLink)
            },
            ButtonAction(71, actlaunchApp1) {
                // The number picks which saved app slot ButtonUtils.launchApp reads, 1 to 3 here.
                ButtonUtils.launchApp(context, 1, bluetoothLink)
            },
            ButtonAction(72, actlaunchApp2) {
                ButtonUtils.launchApp(context, 2, bluetoothLink)
            },
            ButtonAction(73, actlaunchApp3) {
                ButtonUtils.launchApp(context, 3, bluetoothLink)
           }
        )

        // default bindings; the saved choices below replace them
        bindings = listOf(
            CommandHandler("1",  actions[0]),
            CommandHandler("2",  actions[1]),
            CommandHandler("11", actions[4]),
            CommandHandler("21", actions[5]),
            CommandHandler("22", actions[0]),
            CommandHandler("111", actions[9]),
            CommandHandler("211", actions[0]),
            CommandHandler("221", actions[0]),
            CommandHandler("1111", actions[0]),
            CommandHandler("2111", actions[0]),
            CommandHandler("2211", actions[0]),
            CommandHandler("11111", actions[0]),
            CommandHandler("21111", actions[0]),
            CommandHandler("22111", actions[0])
        )

        volumeSetting1 = 7
        volumeSetting2 = 7
        val sharedPref = context.getSharedPreferences("cmd_action", Context.MODE_PRIVATE)
        fun getAction(cmd: String): ButtonAction {
            // Saved values are action ids, not list positions. An id with no matching action
            // falls back to actions[0]; a command with nothing saved keeps its default above.
            return actions.find { it.id == sharedPref.getInt(cmd, 0) } ?: actions[0]
        }
        // Only patterns with a saved key are changed, so a fresh install keeps every default
        // above.
        bindings.forEach { if (sharedPref.contains(it.cmd)) it.action = getAction(it.cmd) }

        var sharedPrefSoundRec = context.getSharedPreferences("sound_record", Context.MODE_PRIVATE)
        // The stored value is read as a Long; if none is saved, recordings auto-stop after 10
        // minutes.
        SoundRecorder.recordTimeMinutes = sharedPrefSoundRec.getLong("record_time", 10)

        // The same variable is reused for a second preference file, "music_play", which holds the
        // feedback mode and both volume presets.
        sharedPrefSoundRec = context.getSharedPreferences("music_play", Context.MODE_PRIVATE)
        feedbackMode = sharedPrefSoundRec.getInt("feedback_mode", 0)
        volumeSetting1 = sharedPrefSoundRec.getInt("volume_setting_1", 7)
        volumeSetting2 = sharedPrefSoundRec.getInt("volume_setting_2", 7)

        // The Handler is created after actions, but the lambdas read handler and stopRecordingTask
        // only when they run, by which point both are assigned.
        val loopHandler = Looper.getMainLooper().let { Handler(it) }
        handler = loopHandler

        stopRecordingTask = Runnable {
            stopSoundRecorder()
        }
    }

    // sends a key down and a key up for the given media key through the AudioManager
    private fun sendMediaButtonEvent(context: Context, keyCode: Int) {
        val am = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Both events use the same down time; the up event's event time is 10 ms later, which
        // makes them one press of the key.
        val eventTime = SystemClock.uptimeMillis()
        am.dispatchMediaKeyEvent(KeyEvent(eventTime, eventTime, KeyEvent.ACTION_DOWN, keyCode, 0))
        am.dispatchMediaKeyEvent(KeyEvent(eventTime, eventTime + 10, KeyEvent.ACTION_UP, keyCode, 0))
        Log.i("MediaButtonEventSender", "UseMediaManager")
    }

    private fun showFeedback(
        context: Context,
        titleResId: Int
    ) {
        // feedbackMode is read at call time, so changing it takes effect on the next action
        // without rebuilding anything.
        when (feedbackMode) {
            1 -> AlertNotifier.NotificationHelper.notifyWatch(
                context,
                6,
                R.drawable.ic_baseline_music_note_24,
                context.getString(titleResId),
                true,
                bluetoothLink
            )

            2 -> feedbackCallback?.invoke()
        }
    }

}
