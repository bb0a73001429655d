/*
 * Drives MainActivity's Home and Setting tabs with AmazfitBipButtonService bound through AppHost.
 * It checks that the views show what ButtonFunctionManager and VibrationController hold, and that
 * each change in a view lands in a named SharedPreferences file and in the live objects. Tests
 * that seed preferences do so before start(). The helpers find the fragments by tag, scroll a
 * ListView row into view before reading it, and drain the activity's started-for-result intents,
 * so that each check sees only intents from its own step. BootReceiver is exercised through a real
 * boot broadcast and through direct onReceive calls.
 */
package com.fenverex.amazfitbipbuttonmaster;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import app.bluetooth.ui.VibrationController;
import app.databinding.BaseSettingsBinding;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Home and Setting tabs of MainActivity with the button service bound: command list, recording, boot start, settings. */
@RunWith(RobolectricTestRunner.class)
public class HomeAndSettingTest {
    /**
     * Prefix of the broadcast action that the intent test expects; position 2 of fourthSpinner
     * yields PKG + "C".
     */
    private static final String PKG = "com.fenverex.amazfitbipbuttonmaster.";
    private Application app;
    /**
     * Set only by start(), so every helper that reaches the service or the activity needs start()
     * first.
     */
    private AmazfitBipButtonService service;
    private MainActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppHost.grantPermissions();
    }

    /**
     * Binds the service, then starts MainActivity, and keeps both for the helpers below.
     */
    private void start() {
        service = AppHost.bindService();
        activity = AppHost.startMain();
    }

    private SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private HomeFragment home() {
        // Returns null if no fragment carries the tag "HOME".
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("HOME");
    }

    private BaseSettingsBinding openSetting() {
        // Selecting the setting item adds SettingFragment under the tag "SETTING"; the idle call
        // comes before the lookup so the fragment is there when it is looked up.
        activity.binding.content.bottomNavigation.setSelectedItemId(R.id.setting);
        AppHost.idle(500);
        return ((SettingFragment) activity.getSupportFragmentManager().findFragmentByTag("SETTING")).binding;
    }

    private static void select(Spinner spinner, int position) {
        // Idles after the selection so the spinner's selection callback has run before the caller
        // checks its effect.
        spinner.setSelection(position);
        AppHost.idle(100);
    }

    private ButtonFunctionManager manager() {
        return service.getButtonController().controller;
    }

    /** The Home command list's row of the given position, scrolled into view. */
    private View row(int position) {
        ListView list = home().getBinding().commandList;
        list.setSelection(position);
        AppHost.idle(100);
        // getChildAt counts from the first visible row, so the position is offset; for example,
        // position 5 with first visible row 3 is child 2.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Picks the action with the given id in the Home row of the given command position. */
    private void pick(int position, int actionId) {
        // The selection position is the index a in getActions order, not the action id, so this
        // assumes the spinner lists actions in that order.
        List<ButtonFunctionManager.ButtonAction> actions = manager().getActions();
        for (int a = 0; a < actions.size(); a++) {
            // If no action has that id, nothing is selected; if several do, each is selected in
            // turn and the last one stays.
            if (actions.get(a).id == actionId) {
                select(row(position).findViewById(R.id.spnAction), a);
            }
        }
    }

    /** The last activity started for a result since the previous call, or null. */
    private Intent lastStarted() {
        Intent last = null;
        // Drains every pending started-for-result intent and keeps only the last, so each call
        // also empties the queue.
        for (ShadowActivity.IntentForResult next; (next = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            last = next.intent;
        }
        return last;
    }

    @Test
    public void homeCommandListShowsBindingsAndPickIsSavedAndRun() {
        // Command key "21" is seeded with action 43, and the check below finds it on the fourth
        // binding; keys are command strings and values are action ids.
        prefs("cmd_action").edit().putInt("21", 43).commit();
        start();
        ListView list = home().getBinding().commandList;
        List<? extends ButtonFunctionManager.CmdAction> bindings = manager().bindings;
        // One adapter row per binding, in the same order as the bindings.
        assertEquals(bindings.size(), list.getAdapter().getCount());
        for (int i = 0; i < bindings.size(); i++) {
            View row = row(i);
            assertEquals(bindings.get(i).toString(), ((TextView) row.findViewById(R.id.txtCommand)).getText().toString());
            assertSame(bindings.get(i).action, ((Spinner) row.findViewById(R.id.spnAction)).getSelectedItem());
        }
        assertEquals(43, bindings.get(3).action.id);

        // Picking action 42 in row 1 stores it under command key "2" and changes that binding's
        // action in place.
        pick(1, 42);
        assertEquals(42, prefs("cmd_action").getInt("2", 0));
        assertEquals(42, bindings.get(1).action.id);
        // the service's command handler (what a long press ends in) runs the new action at once
        new CommandHandler(service.getButtonController()).invoke("2");
        // The toast must end with "->" and the new action's name; the toast text is also the
        // failure message.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith("->" + bindings.get(1).action.name));
    }

    @Test
    public void freshInstallShowsDefaultBindingsAndALongPressRunsPlayPause() {
        start();
        // Expected action id for each of rows 0 to 6 on a fresh install, with nothing stored in
        // cmd_action.
        int[] defaults = {0, 1, 4, 5, 0, 12, 0};
        for (int i = 0; i < defaults.length; i++) {
            Spinner spinner = row(i).findViewById(R.id.spnAction);
            assertEquals(defaults[i], ((ButtonFunctionManager.ButtonAction) spinner.getSelectedItem()).id);
        }
        // the service's command handler (what a long press ends in)
        new CommandHandler(service.getButtonController()).invoke("2");
        // Only the first dispatched media key event is checked.
        assertEquals(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
                shadowOf(app.getSystemService(AudioManager.class)).getDispatchedMediaKeyEvents().get(0).getKeyCode());
        assertEquals("Long ->Play/Pause", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void actionsAskForWhatTheyNeed() {
        start();
        ShadowActivity shadow = shadowOf(activity);
        // Record-audio is denied first, so choosing action 12 has to request it.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        pick(0, 12);
        assertTrue(Arrays.asList(shadow.getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.RECORD_AUDIO));
        // Action 12 also shows a folder-selection dialog, whose positive button opens the
        // document-tree picker.
        AlertDialog folder = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.folder_select_message), ((TextView) folder.findViewById(android.R.id.message)).getText().toString());
        // Discards the intents started so far, so the next call returns only what the folder
        // button launched.
        lastStarted();
        folder.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle(100);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, lastStarted().getAction());

        // Without notification access, action 7 shows a new dialog whose positive button opens the
        // notification listener settings.
        pick(0, 7);
        AlertDialog music = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(folder, music);
        assertEquals(app.getString(R.string.msg_music_title), ((TextView) music.findViewById(android.R.id.message)).getText().toString());
        music.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle(100);
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", lastStarted().getAction());
        // with notification access granted the music title asks nothing
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, MNLService.class).flattenToString());
        pick(1, 7);
        // Access is now granted, so no new dialog appears and the latest dialog is still the music
        // one.
        assertSame(music, ShadowDialog.getLatestDialog());

        // Without overlay permission, action 31 opens the overlay settings for this package, and
        // so does action 73.
        pick(0, 31);
        Intent overlay = lastStarted();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        assertEquals("package:" + app.getPackageName(), overlay.getDataString());
        pick(1, 73);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, lastStarted().getAction());
        // With overlays allowed, actions 71 and 42 start nothing and show no dialog.
        ShadowSettings.setCanDrawOverlays(true);
        pick(0, 71);
        pick(1, 42);
        assertNull(lastStarted());
        assertSame(music, ShadowDialog.getLatestDialog());
    }

    @Test
    public void recordTimeSpinnerStoresMinutesAndReschedulesRecording() {
        start();
        Spinner spinner = home().getBinding().recordTimeSpinner;
        // Items are minute counts held as Long, and 10 is selected by default.
        assertEquals(10L, spinner.getSelectedItem());
        // A folder URI is seeded before startSoundRecorder, and the test then expects recording to
        // be on.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("SoundRecordFolderUri", "content://com.android.externalstorage.documents/tree/primary%3ARec").commit();
        manager().startSoundRecorder();
        assertTrue(SoundRecorder.isRecording);
        // Position 0 is one minute; it is stored in sound_record and applied to the recording
        // already running.
        select(spinner, 0);
        assertEquals(1L, SoundRecorder.recordTimeMinutes);
        assertEquals(1L, prefs("sound_record").getLong("record_time", 0));
        // At 59 s recording continues, and 2 s later, past the one-minute mark, it has stopped, so
        // the new limit took effect mid-recording.
        AppHost.idle(59_000);
        assertTrue(SoundRecorder.isRecording);
        AppHost.idle(2_000);
        assertFalse(SoundRecorder.isRecording);
    }

    @Test
    public void bootSwitchStoresFlagAndBootStartsService() {
        start();
        home().getBinding().bootStartSwitch.performClick();
        assertTrue(prefs("boot").getBoolean("start_on_boot", false));
        // Empties the started-service queue so the next check sees only a service started by the
        // boot broadcast.
        while (shadowOf(app).getNextStartedService() != null) { }
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        AppHost.idle(100);
        assertEquals(new ComponentName(app, AmazfitBipButtonService.class), shadowOf(app).getNextStartedService().getComponent());
    }

    @Test
    public void bootReceiverStartsOnlyAfterBootOrUpdateWhenSet() {
        BootReceiver receiver = new BootReceiver();
        // Direct calls: nothing starts while start_on_boot is unset, nor on LOCKED_BOOT_COMPLETED
        // once it is set; MY_PACKAGE_REPLACED with the flag set does start the service.
        receiver.onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(shadowOf(app).getNextStartedService());
        prefs("boot").edit().putBoolean("start_on_boot", true).commit();
        receiver.onReceive(app, new Intent(Intent.ACTION_LOCKED_BOOT_COMPLETED));
        assertNull(shadowOf(app).getNextStartedService());
        receiver.onReceive(app, new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        assertEquals(AmazfitBipButtonService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void spinnerPositionsFollowValues() {
        // 30 minutes, 1200 and 2400 are entries in their spinners, but 750 for t2 is not, which is
        // why thirdSpinner falls back.
        prefs("sound_record").edit().putLong("record_time", 30).commit();
        prefs("click").edit().putLong("t0", 1200).putLong("t1", 2400).putLong("t2", 750).commit();
        start();
        assertEquals(30L, home().getBinding().recordTimeSpinner.getSelectedItem());
        BaseSettingsBinding b = openSetting();
        // fifthSpinner shows t0 and firstSpinner shows t1, while thirdSpinner is tied to t2.
        assertEquals(1200L, b.fifthSpinner.getSelectedItem());
        assertEquals(2400L, b.firstSpinner.getSelectedItem());
        // a value not in the list shows the first entry
        assertEquals(0, b.thirdSpinner.getSelectedItemPosition());
    }

    @Test
    public void settingTimingSpinnersStoreChoice() {
        start();
        BaseSettingsBinding b = openSetting();
        VibrationController state = service.getButtonController().buttonState;
        assertEquals(state.firstDelayMs, b.fifthSpinner.getSelectedItem());
        // Positions 4, 9 and 8 of the fifth, first and third spinners hold 1400, 2800 and 1200 ms;
        // each choice is written to VibrationController and to t0, t1 and t2.
        select(b.fifthSpinner, 4);
        select(b.firstSpinner, 9);
        select(b.thirdSpinner, 8);
        assertEquals(1400L, state.firstDelayMs);
        assertEquals(2800L, state.longPressMs);
        assertEquals(1200L, state.pressDelayMs);
        SharedPreferences click = prefs("click");
        assertEquals(Arrays.asList(1400L, 2800L, 1200L), Arrays.asList(click.getLong("t0", 0), click.getLong("t1", 0), click.getLong("t2", 0)));
    }

    @Test
    public void watchModelPresetSetsTimingsAndRefreshesSetting() {
        // The seeded timings differ from the preset, so the checks show that the preset overwrote
        // them.
        prefs("click").edit().putLong("t0", 1200).putLong("t1", 1000).putLong("t2", 500).commit();
        start();
        BaseSettingsBinding b = openSetting();
        shadowOf(activity).clickMenuItem(R.id.action_click_default);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = dialog.getListView();
        // List item 1 gives 800, 2800 and 800 ms, and the Setting spinners already on screen are
        // refreshed to match.
        items.performItemClick(items.getChildAt(1), 1, 1);
        AppHost.idle(100);
        VibrationController state = service.getButtonController().buttonState;
        assertEquals(Arrays.asList(800L, 2800L, 800L), Arrays.asList(state.firstDelayMs, state.longPressMs, state.pressDelayMs));
        SharedPreferences click = prefs("click");
        assertEquals(Arrays.asList(800L, 2800L, 800L), Arrays.asList(click.getLong("t0", 0), click.getLong("t1", 0), click.getLong("t2", 0)));
        assertEquals(Arrays.asList(800L, 2800L, 800L), Arrays.asList(b.fifthSpinner.getSelectedItem(), b.firstSpinner.getSelectedItem(), b.thirdSpinner.getSelectedItem()));
    }

    @Test
    public void checkBoxesAndFeedbackModeTakeEffect() {
        start();
        BaseSettingsBinding b = openSetting();
        VibrationController state = service.getButtonController().buttonState;
        // The second and third boxes start checked, so the four clicks turn the first and fourth
        // on and the second and third off.
        assertTrue(b.secondCheckBox.isChecked());
        assertTrue(b.thirdCheckBox.isChecked());
        b.firstCheckBox.performClick();
        b.secondCheckBox.performClick();
        b.thirdCheckBox.performClick();
        b.fourthCheckBox.performClick();
        assertTrue(state.pressing);
        assertFalse(state.longPress);
        assertFalse(AlertNotifier.alertEnabled);
        assertTrue(state.vibrateEnabled);
        SharedPreferences click = prefs("click");
        assertTrue(click.getBoolean("bips_enable_long", false));
        assertFalse(click.getBoolean("ignore_first", true));
        assertFalse(click.getBoolean("use_direct_notification", true));
        assertTrue(click.getBoolean("vib_longpress", false));
        // The vibration radio button sets feedback mode 2 on the manager and stores it in
        // music_play.
        activity.findViewById(R.id.rbVibration).performClick();
        assertEquals(2, manager().feedbackMode);
        assertEquals(2, prefs("music_play").getInt("feedback_mode", 0));
    }

    @Test
    public void volumeSeekBarsStorePresets() {
        start();
        BaseSettingsBinding b = openSetting();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // The seek bar's range is the music stream's maximum volume.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), b.firstSeekBar.getMax());
        // Progress is stored as soon as it changes; action 44 then sets the music volume to the
        // first preset, 3.
        b.firstSeekBar.setProgress(3);
        b.secondSeekBar.setProgress(5);
        assertEquals(3, prefs("music_play").getInt("volume_setting_1", 0));
        assertEquals(5, prefs("music_play").getInt("volume_setting_2", 0));
        for (ButtonFunctionManager.ButtonAction action : manager().getActions()) {
            if (action.id == 44) {
                action.action.invoke();
            }
        }
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void appSlotPickerListsLaunchableAppsAndStoresPick() throws Exception {
        // the phone: an installed launchable app beside this one, each with its icon
        PackageInfo info = new PackageInfo();
        // Only a package, a label and one launcher activity are registered; both packages get an
        // icon, and the picker is expected to list exactly these two.
        info.packageName = "org.example.notes";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.nonLocalizedLabel = "Notes";
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.installPackage(info);
        ComponentName main = new ComponentName(info.packageName, "org.example.notes.Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
        pm.setApplicationIcon(info.packageName, new ColorDrawable());
        pm.setApplicationIcon(app.getPackageName(), new ColorDrawable());
        start();
        BaseSettingsBinding b = openSetting();
        // Spinner position 1 is stored under keys ending in _2 and shown as "2 : Notes", so slot
        // numbers run from one.
        select(b.secondSpinner, 1);
        String[] progress = new String[1];
        // Captures the progress dialog's message when its fragment starts, because that fragment
        // is gone by the time the list appears.
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentStarted(FragmentManager fm, Fragment f) {
                progress[0] = ((TextView) ((DialogFragment) f).getDialog().findViewById(R.id.message_view)).getText().toString();
            }
        }, false);
        Dialog before = ShadowDialog.getLatestDialog();
        b.thirdButton.performClick();
        // the scan runs on a background thread: wait for the list, which follows the progress dialog
        for (int i = 0; i < 500 && (ShadowDialog.getLatestDialog() == before || !(ShadowDialog.getLatestDialog() instanceof AlertDialog)); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Wait...", progress[0]);
        // The progress fragment, tagged "Creating", has been removed by then.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("Creating"));
        ListView apps = list.findViewById(R.id.list_view);
        assertEquals(2, apps.getAdapter().getCount());
        int pos = 0;
        // Row order is not fixed, so this scans rows for the package name; the loop has no bound
        // and assumes such a row exists.
        while (!((TextView) apps.getAdapter().getView(pos, null, apps).findViewById(R.id.pname)).getText().toString().equals(info.packageName)) {
            pos++;
        }
        // The click closes the list and stores the label, package and launcher class for slot 2.
        apps.performItemClick(null, pos, pos);
        assertFalse(list.isShowing());
        SharedPreferences launch = prefs("AppLaunch");
        assertEquals(Arrays.asList("Notes", info.packageName, main.getClassName()),
                Arrays.asList(launch.getString("name_2", ""), launch.getString("packageName_2", ""), launch.getString("className_2", "")));
        assertEquals("2 : Notes", b.secondSpinner.getSelectedItem().toString());
    }

    @Test
    public void intentTestSendsAndCopyPutsActionOnClipboard() {
        start();
        BaseSettingsBinding b = openSetting();
        // Position 2 selects the action PKG + "C": secondButton broadcasts it and firstButton
        // copies the same string to the clipboard.
        select(b.fourthSpinner, 2);
        b.secondButton.performClick();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(PKG + "C", sent.get(sent.size() - 1).getAction());
        b.firstButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(PKG + "C", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
