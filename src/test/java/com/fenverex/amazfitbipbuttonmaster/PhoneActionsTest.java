/*
 * Drives the phone side of each watch command end to end. setUp seeds the saved watch and the
 * music settings. start() saves command-to-action bindings, starts the bound service and fakes a
 * connected GATT link, and press() feeds a command string into the button state's completion
 * callback. Results come back through Robolectric shadows: media key events, bytes written to the
 * GATT, toasts, broadcasts, started activities and the recorder. written() and assertKeys()
 * consume what they read, so each check sees only what the latest press produced. SoundRecorder
 * keeps static fields, so they outlive a single test.
 */
package com.fenverex.amazfitbipbuttonmaster;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.MediaRecorder;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.os.UserHandle;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;

import androidx.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Each phone action run as a watch command runs it, with Robolectric's shadows as the phone. */
@RunWith(RobolectricTestRunner.class)
public class PhoneActionsTest {
    private Application app;
    private AudioManager audio;
    private AmazfitBipButtonService service;
    private BtButtonController bt;
    private ButtonFunctionManager manager;
    private BluetoothGatt gatt;
    /**
     * Last array the GATT shadow returned; written() compares against it by identity to tell a new
     * write from an old one.
     */
    private byte[] seen;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        audio = app.getSystemService(AudioManager.class);
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        AppHost.grantPermissions();
        SoundRecorder.isRecording = false; // static: another test class may leave a recording
        // The saved address is the only watch these tests supply. Feedback mode 1 sends each
        // action's label as text, and presets 3 and 12 are the volumes that actions 44 and 45 set
        // later.
        app.getSharedPreferences("device", 0).edit().putString("address", "C1:22:33:44:55:66").commit();
        app.getSharedPreferences("music_play", 0).edit().putInt("feedback_mode", 1)
                .putInt("volume_setting_1", 3).putInt("volume_setting_2", 12).commit();
    }

    /** Saves "cmd=id" bindings as Home's command list does, starts the service with the saved watch, links its GATT. */
    private void start(String... bindings) {
        for (String b : bindings) {
            // Each binding is split at '=': "111=6" stores the int 6 under the key "111". A
            // binding without '=' would throw on kv[1].
            String[] kv = b.split("=");
            app.getSharedPreferences("cmd_action", 0).edit().putInt(kv[0], Integer.parseInt(kv[1])).commit();
        }
        service = AppHost.bindService();
        // Started with no intent, so the watch can only come from the address saved in setUp.
        service.onStartCommand(null, 0, 1);
        bt = service.getButtonController();
        // Manager and GATT are taken straight from controller fields, so tests can change
        // feedbackMode and inspect writes.
        manager = bt.controller;
        gatt = bt.gatt;
        // Properties 16, 8 and 4 are PROPERTY_NOTIFY, PROPERTY_WRITE and
        // PROPERTY_WRITE_NO_RESPONSE. They are registered before the connection change below, so
        // the discovery that follows it can find them.
        shadowOf(gatt).addDiscoverableService(gattService(bt.getUUID_SERVICE(), bt.getUUID_NOTIFY(), 16));
        shadowOf(gatt).addDiscoverableService(gattService(bt.getUUID_ALERT_SERVICE_NOTIFICATION(), bt.getUUID_CHARACTERISTIC_CUSTOM_ALERT(), 8));
        shadowOf(gatt).addDiscoverableService(gattService(bt.getUUID_SERVICE_IMMEDIA(), bt.getUUID_SERVICE_ALERTLEVEL(), 4));
        shadowOf(bt.device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        // One second covers connecting and discovery. Every test relies on this state check
        // passing before its first press.
        AppHost.idle(1000);
        assertEquals(3, bt.connectionState);
    }

    private static BluetoothGattService gattService(UUID service, UUID characteristic, int properties) {
        BluetoothGattService s = new BluetoothGattService(service, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        s.addCharacteristic(new BluetoothGattCharacteristic(characteristic, properties, 0));
        return s;
    }

    /** The watch button's command, as VibrationController hands it on when a press sequence ends. */
    private void press(String cmd) {
        // Skips raw button notifications and press timing. The 100 ms idle lets posted work, such
        // as GATT writes and toasts, run before the checks.
        bt.buttonState.onComplete.invoke(cmd);
        AppHost.idle(100);
    }

    /** What the watch got since the last look, or null. */
    private byte[] written() {
        byte[] b = shadowOf(gatt).getLatestWrittenBytes();
        // Same array object as last time means nothing new was written; either way the current
        // array becomes the new baseline.
        byte[] fresh = b == seen ? null : b;
        seen = b;
        return fresh;
    }

    private String watchText() {
        byte[] b = written();
        assertNotNull("no text to the watch", b);
        // Text payloads begin with the bytes 5, 1 and the rest is UTF-8, so {5, 1, 'P', 'l', 'a',
        // 'y'} reads as "Play".
        assertArrayEquals(new byte[]{5, 1}, new byte[]{b[0], b[1]});
        return new String(b, 2, b.length - 2, StandardCharsets.UTF_8);
    }

    private void assertKeys(int... codes) {
        List<KeyEvent> events = shadowOf(audio).getDispatchedMediaKeyEvents();
        // Each code must appear as a down/up pair: two codes mean four events, where event i
        // belongs to codes[i / 2] and even i is ACTION_DOWN.
        assertEquals(codes.length * 2, events.size());
        for (int i = 0; i < events.size(); i++) {
            assertEquals(codes[i / 2], events.get(i).getKeyCode());
            assertEquals(i % 2 == 0 ? KeyEvent.ACTION_DOWN : KeyEvent.ACTION_UP, events.get(i).getAction());
        }
        // Cleared so the next assertKeys counts only events from later presses.
        shadowOf(audio).clearDispatchedMediaKeyEvents();
    }

    @Test
    public void mediaKeysAndFeedbackModes() {
        // The toasts show digit 1 as Click and 2 as Long, so "111" is three clicks. The values are
        // action ids 1 to 6.
        start("1=1", "2=2", "11=3", "21=4", "22=5", "111=6");
        String[] cmds = {"1", "2", "11", "21", "22"};
        int[] keys = {KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.KEYCODE_MEDIA_PAUSE,
                KeyEvent.KEYCODE_MEDIA_NEXT, KeyEvent.KEYCODE_MEDIA_PREVIOUS};
        String[] labels = {"Play/Pause", "Play", "Pause", "Next track", "Previous track"};
        for (int i = 0; i < cmds.length; i++) {
            press(cmds[i]);
            assertKeys(keys[i]);
            assertEquals(labels[i], watchText());
        }
        press("111");
        // Action 6 dispatches Previous twice, so four events.
        assertKeys(KeyEvent.KEYCODE_MEDIA_PREVIOUS, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        assertEquals("Previous track twice", watchText());
        // The toast spells out the presses before the arrow and the action's label after it.
        assertEquals("Click Click Click ->Previous track twice", ShadowToast.getTextOfLatestToast());

        // Setting's feedback mode: 2 makes the watch vibrate, 0 sends nothing.
        manager.feedbackMode = 2;
        press("1");
        assertKeys(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        // In mode 2 the watch gets the single byte 3 in place of the label text.
        assertArrayEquals(new byte[]{3}, written());
        manager.feedbackMode = 0;
        press("2");
        assertKeys(KeyEvent.KEYCODE_MEDIA_PLAY);
        // Mode 0 still dispatches the key but writes nothing to the watch.
        assertNull(written());
    }

    @Test
    public void musicTitleFromTheNotificationListener() throws Exception {
        // Action 7 sends the current track to the watch.
        start("1=7");
        MediaSession session = new MediaSession(app, "player");
        MediaController player = new MediaController(app, session.getSessionToken());
        shadowOf(player).setPackageName("org.example.player");
        shadowOf(app.getSystemService(MediaSessionManager.class)).addController(player);
        MNLService listener = Robolectric.buildService(MNLService.class).create().get();
        // The manager keeps the handed controller in a private field, read here by reflection to
        // see whether the listener passed it on.
        Field field = ButtonFunctionManager.class.getDeclaredField("mediaController");
        field.setAccessible(true);

        // A paused player's session is not handed on.
        shadowOf(player).setPlaybackState(state(PlaybackState.STATE_PAUSED));
        listener.onNotificationPosted(notification("org.example.player"));
        AppHost.idle(100);
        // With no controller held, title and artist are both empty, so the text is " ()".
        assertNull(field.get(manager));
        press("1");
        assertEquals(" ()", watchText());

        shadowOf(player).setPlaybackState(state(PlaybackState.STATE_PLAYING));
        listener.onNotificationPosted(notification("org.example.player"));
        AppHost.idle(100);
        // Checked by session token rather than identity, so later state and metadata are set on
        // the handed object, not on player.
        MediaController handed = (MediaController) field.get(manager);
        assertEquals(session.getSessionToken(), handed.getSessionToken());
        shadowOf(handed).setPlaybackState(state(PlaybackState.STATE_PLAYING));
        shadowOf(handed).setMetadata(new MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Song")
                .putString(MediaMetadata.METADATA_KEY_ARTIST, "Band").build());
        press("1");
        // Title, then the artist in brackets.
        assertEquals("Song (Band)", watchText());
        // Paused and stopped players both fall back to " ()" even while the controller is held.
        shadowOf(handed).setPlaybackState(state(PlaybackState.STATE_PAUSED));
        press("1");
        assertEquals(" ()", watchText());
        shadowOf(handed).setPlaybackState(state(PlaybackState.STATE_STOPPED));
        press("1");
        assertEquals(" ()", watchText());
    }

    private static PlaybackState state(int state) {
        // Position 0 and speed 1; only the state is varied.
        return new PlaybackState.Builder().setState(state, 0, 1f).build();
    }

    private static StatusBarNotification notification(String pkg) {
        // The package is the only varied part: id 1, no tag, an empty Notification and user 0 fill
        // the rest.
        return new StatusBarNotification(pkg, pkg, 1, null, 0, 0, new android.app.Notification(),
                UserHandle.getUserHandleForUid(0), null, 0);
    }

    @Test
    public void ringerAssistantVolumeBatteryShutter() {
        // Action ids 21 to 55, one per command, covering ringer, assistant, volume, presets,
        // battery and shutter.
        start("1=21", "2=31", "11=41", "21=42", "22=43", "111=44", "211=45", "221=51", "1111=55");
        // Ringer: normal -> vibrate -> normal; silent is reported and left.
        press("1");
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        assertEquals("Ringer vibrate", watchText());
        press("1");
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        assertEquals("Ringer normal", watchText());
        // From silent, the action leaves the mode as it is and reports that it could not change
        // it.
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        press("1");
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        assertEquals("Can't change the ringer mode", watchText());

        press("2");
        assertEquals("Voice assistant", watchText());
        // The assistant is reached by starting an ACTION_VOICE_COMMAND activity.
        assertEquals(Intent.ACTION_VOICE_COMMAND, shadowOf(app).getNextStartedActivity().getAction());

        // Music volume starts at 7 so each step can be traced: up gives 8, two downs give 6, then
        // the presets set 3 and 12 from setUp.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        press("11");
        // Only mute's label is checked here; the later up still counts from 7.
        assertEquals("Volume mute", watchText());
        press("21");
        assertEquals(8, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("Volume up", watchText());
        press("22");
        press("22");
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("Volume down", watchText());
        press("111");
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("Volume preset 1", watchText());
        press("211");
        assertEquals(12, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("Volume preset 2", watchText());

        // The level is read from the sticky battery broadcast: 83 becomes "Battery 83%".
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 83));
        press("221");
        assertEquals("Battery 83%", watchText());

        press("1111");
        // The shutter is a broadcast, not a key event.
        assertEquals("com.miband2.action.CAMERA", lastBroadcast());
        assertEquals("Camera shutter", watchText());
    }

    private String lastBroadcast() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Action of the most recent broadcast; with none sent, get(-1) throws.
        return sent.get(sent.size() - 1).getAction();
    }

    @Test
    public void intentsAndAppLaunch() {
        // App slot 1 is saved with name, package and class; slot 3 has nothing saved.
        app.getSharedPreferences("AppLaunch", 0).edit().putString("name_1", "Notes")
                .putString("packageName_1", "org.example.notes").putString("className_1", "org.example.notes.Main").commit();
        // checkActivities(true) makes startActivity fail for an intent no registered activity
        // resolves, so only the notes activity can start.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("org.example.notes", "org.example.notes.Main"));
        shadowOf(app).checkActivities(true);
        start("1=61", "2=62", "11=63", "21=64", "22=65", "111=66", "211=71", "221=73");
        String[] cmds = {"1", "2", "11", "21", "22", "111"};
        for (int i = 0; i < 6; i++) {
            // i from 0 to 5 gives 'A' to 'F': action 61 broadcasts ".A" and action 66 broadcasts
            // ".F".
            String letter = String.valueOf((char) ('A' + i));
            press(cmds[i]);
            assertEquals("com.fenverex.amazfitbipbuttonmaster." + letter, lastBroadcast());
            assertEquals("Sent intent " + letter, watchText());
        }
        press("211");
        Intent launched = shadowOf(app).getNextStartedActivity();
        assertEquals(new ComponentName("org.example.notes", "org.example.notes.Main"), launched.getComponent());
        // The flags must equal FLAG_ACTIVITY_NEW_TASK exactly, with no other bit set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, launched.getFlags());
        assertEquals("App 1:Notes", watchText());
        press("221");
        // Slot 3 has no saved package, so the toast shows empty brackets, nothing starts, and the
        // watch still gets "App 3:" with an empty name.
        assertTrue(ShadowToast.showedToast("Error:can not launch app[] "));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("App 3:", watchText());
    }

    /** Saved values are action ids (11 sits at index 8); an unknown id is "Not used", a command with nothing saved keeps its default. */
    @Test
    public void savedBindingsLookUpActionIds() {
        // Action 44 and the unknown id 99 are saved; "11" has no saved value.
        start("1=44", "2=99");
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        press("1");
        assertEquals("Click ->Volume preset 1", ShadowToast.getTextOfLatestToast());
        // Preset 1 moves the volume from 7 to 3.
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("Volume preset 1", watchText());
        press("2");
        assertEquals("Long ->Not used", ShadowToast.getTextOfLatestToast());
        // "Not used" dispatches no key and writes nothing to the watch.
        assertTrue(shadowOf(audio).getDispatchedMediaKeyEvents().isEmpty());
        assertNull(written());
        press("11");
        assertEquals("Click Click ->Next track", ShadowToast.getTextOfLatestToast());
        assertEquals(KeyEvent.KEYCODE_MEDIA_NEXT, shadowOf(audio).getDispatchedMediaKeyEvents().get(0).getKeyCode());
        assertEquals("Next track", watchText());
    }

    /** The document provider of the picked folder, as the phone's storage app answers createDocument. */
    public static class Storage extends ContentProvider {
        /**
         * Extras of the last createDocument call, kept static so the test can read them after the
         * resolver reaches this provider.
         */
        static Bundle created;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            created = extras;
            // The new document hangs off the parent tree: parent "primary:Rec" and display name
            // "x.mp3" give document id "primary:Rec/x.mp3". That is the Uri the test registers its
            // output stream for.
            Uri parent = extras.getParcelable(DocumentsContract.EXTRA_URI, Uri.class);
            Bundle out = new Bundle();
            out.putParcelable(DocumentsContract.EXTRA_URI, DocumentsContract.buildDocumentUriUsingTree(parent,
                    DocumentsContract.getTreeDocumentId(parent) + "/" + extras.getString("_display_name")));
            return out;
        }

        /**
         * Only call() is exercised; the other provider methods answer with nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void soundRecordingIntoThePickedFolder() throws Exception {
        // One minute, which the timed check below sees as still recording at 58 s and stopped by
        // 60 s.
        app.getSharedPreferences("sound_record", 0).edit().putLong("record_time", 1).commit();
        // Action 11 toggles start and stop, 12 starts a recording that ends on the timer, and 13
        // stops.
        start("1=11", "2=12", "11=13");
        press("2");
        assertFalse(SoundRecorder.isRecording);
        // Until a folder is picked, action 12 declines to record and tells the watch why.
        assertEquals("No recording folder selected", watchText());

        // The options menu's folder picker; the phone answers with a tree of its storage provider.
        MainActivity activity = AppHost.startMain();
        shadowOf(activity).clickMenuItem(R.id.action_folder_select);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        Uri tree = DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", "primary:Rec");
        // The picked tree goes back to the activity as a successful result, the way the system
        // picker would answer.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(tree));
        // Registered under the tree's authority, so the resolver's createDocument call lands in
        // Storage.call().
        Robolectric.buildContentProvider(Storage.class).create("com.android.externalstorage.documents");
        ByteArrayOutputStream saved = new ByteArrayOutputStream();

        press("1");
        assertTrue(SoundRecorder.isRecording);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(SoundRecorder.mediaRecorder).getState());
        File temp = new File(app.getFilesDir(), "tmp.mp3");
        // The recorder writes into tmp.mp3 in the app's files directory, not straight into the
        // picked folder.
        assertEquals(temp.getAbsolutePath(), shadowOf(SoundRecorder.mediaRecorder).getOutputPath());
        assertEquals("Sound recording start", watchText());
        String name = SoundRecorder.recordFileName;
        // The file name is eight digits, an underscore, six digits and ".mp3".
        assertTrue(name, name.matches("\\d{8}_\\d{6}\\.mp3"));
        // The stream is registered for the Uri Storage will return, so whatever the stop step
        // copies ends up in saved.
        shadowOf(app.getContentResolver()).registerOutputStream(DocumentsContract.buildDocumentUriUsingTree(tree,
                "primary:Rec/" + name), saved);
        // Four known bytes in the temp file let the copy be checked byte for byte.
        Files.write(temp.toPath(), new byte[]{1, 2, 3, 4});
        press("1");
        assertFalse(SoundRecorder.isRecording);
        // The document is created as audio/mp3, gets the temp file's bytes, and the temp file is
        // deleted afterwards.
        assertEquals("audio/mp3", Storage.created.getString("mime_type"));
        assertArrayEquals(new byte[]{1, 2, 3, 4}, saved.toByteArray());
        assertFalse(temp.exists());
        assertEquals("Sound recording stop", watchText());

        // The chosen minutes (1) end the recording; Home's stop button ends it earlier.
        press("2");
        AppHost.idle(58_000);
        assertTrue(SoundRecorder.isRecording);
        AppHost.idle(2_000);
        assertFalse(SoundRecorder.isRecording);
        // A second timed start, this time ended early from Home.
        press("2");
        AppHost.idle(2_000);
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("HOME");
        // The record button is enabled while a recording runs, and clicking it stops the
        // recording.
        assertTrue(home.binding.recordButton.isEnabled());
        home.binding.recordButton.performClick();
        assertFalse(SoundRecorder.isRecording);
        press("11");
        // Action 13 reports a stop to the watch even after Home has already ended the recording.
        assertEquals("Sound recording stop", watchText());
    }

    @Test
    public void failedStopsKeepTheRecordingAndReleaseTheRecorder() throws Exception {
        Uri tree = DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", "primary:Rec");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // The folder Uri is written directly to the default preferences rather than picked through
        // the activity.
        prefs.edit().putString("SoundRecordFolderUri", tree.toString()).commit();
        start("1=11");
        File temp = new File(app.getFilesDir(), "tmp.mp3");
        // The folder is gone by the time the recording stops: the recording stays in the temp file.
        press("1");
        Files.write(temp.toPath(), new byte[]{1, 2, 3, 4});
        // Removing the folder before the stop leaves the copy with nowhere to go.
        prefs.edit().remove("SoundRecordFolderUri").commit();
        press("1");
        assertFalse(SoundRecorder.isRecording);
        // The recording survives, unchanged, in the temp file.
        assertArrayEquals(new byte[]{1, 2, 3, 4}, Files.readAllBytes(temp.toPath()));

        // Stopped right after the start, the device's recorder throws on stop; it is released all the same.
        prefs.edit().putString("SoundRecordFolderUri", tree.toString()).commit();
        press("1");
        MediaRecorder nothingCaptured = new MediaRecorder() {
            @Override
            public void stop() {
                throw new RuntimeException("stop failed");
            }
        };
        // Swapped in between start and stop, so the stop below hits a recorder that throws.
        SoundRecorder.mediaRecorder = nothingCaptured;
        press("1");
        // Even though stop() throws, the recorder still ends up released.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(nothingCaptured).getState());
    }
}
