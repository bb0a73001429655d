/*
 * Drives the home screen of the button service: it binds the layout, shows the saved watch, and,
 * once the activity holds a bound service, fills the command list and the recording controls.
 * onViewCreated stores the binding that every later UI method reads through getBinding, then hands
 * button clicks to listener objects that call back into this fragment. The recording time picked
 * in the spinner is written to SoundRecorder's static recordTimeMinutes and saved to the
 * "sound_record" preferences. During a recording, the new time is also used to reschedule the
 * controller's stop task. Two launchers registered in the constructor carry the audio and overlay
 * permission requests.
 */
package com.fenverex.amazfitbipbuttonmaster;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.core.content.ContextCompat;

import callbacks.OverlayPermissionCallback;
import app.databinding.HomeBinding;
import app.bluetooth.ui.ActionClickListener;
import app.bluetooth.ui.BootStartListener;
import app.bluetooth.ui.MainActionClickListener;
import app.bluetooth.ui.NoOpClickListener;
import app.bluetooth.ui.SecondaryClickListener;
import app.bluetooth.ui.StopRecordingListener;

import java.util.Objects;

/**
 * Also acts as the item-selected listener of the record-time spinner, so onItemSelected must check
 * which view fired.
 */
public final class HomeFragment extends Fragment implements AdapterView.OnItemSelectedListener {

    public static final int defaultValue;

    static {
        defaultValue = 0;
    }

    public final ActivityResultLauncher permissionLauncher;

    public final ActivityResultLauncher overlayPermissionLauncher;

    public HomeBinding binding;

    public HomeFragment() {
        super(R.layout.fragment_home);
        // Both launchers are registered here because AndroidX only accepts
        // registerForActivityResult before the fragment is started; the audio permission answer
        // itself is ignored.
        ActivityResultContracts.RequestPermission permissionContract = new ActivityResultContracts.RequestPermission();
        permissionLauncher = registerForActivityResult(permissionContract, granted -> { });
        ActivityResultContracts.StartActivityForResult overlayContract = new ActivityResultContracts.StartActivityForResult();
        overlayPermissionLauncher = registerForActivityResult(overlayContract, new OverlayPermissionCallback());
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The binding must be stored before any getBinding call below, or those calls throw.
        HomeBinding bind = (HomeBinding) DataBindingUtil.bind(view);
        this.binding = bind;
        FragmentActivity activity = getActivity();
        // When the host is not a MainActivity, the device line and the command controls stay
        // unset, but the click listeners are still attached.
        MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity : null;
        if (mainActivity != null) {
            AmazfitBipButtonService amazfitBipButtonService = mainActivity.mBindedService;
            if (amazfitBipButtonService != null) {
                // With no bound service yet, the command list and recording controls are left
                // empty.
                setupControls(mainActivity, amazfitBipButtonService);
            }
            updateDeviceInfo(mainActivity);
        }
        getBinding().mainActionButton.setOnClickListener(new MainActionClickListener(this));
        getBinding().secondaryButton.setOnClickListener(new SecondaryClickListener(this));
        getBinding().recordButton.setOnClickListener(new StopRecordingListener(this));
        getBinding().bootStartSwitch.setOnCheckedChangeListener(new BootStartListener(this));
    }

    public final HomeBinding getBinding() {
        HomeBinding homeBinding = this.binding;
        if (homeBinding != null) {
            return homeBinding;
        }
        // Reached when the binding is read before onViewCreated has stored it.
        throw new IllegalStateException("lateinit property binding has not been initialized");
    }

    /**
     * Requests RECORD_AUDIO when it is not granted (0 is PERMISSION_GRANTED), but goes on without
     * waiting for the answer. With no saved folder it shows a dialog whose OK button goes to
     * ActionClickListener.
     */
    public final void ensureRecordingFolder() {
        if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.RECORD_AUDIO") != 0) {
            this.permissionLauncher.launch("android.permission.RECORD_AUDIO");
        }
        Uri folderUri = SoundRecorder.SoundRecordUtils.getFolderUri(requireContext());
        if (folderUri != null) {
            // validates the stored tree URI
            DocumentsContract.buildDocumentUriUsingTree(folderUri, DocumentsContract.getTreeDocumentId(folderUri));
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            builder.setTitle(R.string.message_recording);
            builder.setMessage(R.string.folder_select_message);
            builder.setPositiveButton("OK", new ActionClickListener(0, this));
            NoOpClickListener cancelListener = new NoOpClickListener();
            // The cancel button is set on the builder and only closes the
            // dialog.
            builder.setNegativeButton("Cancel", cancelListener);
            builder.show();
        }
    }

    /**
     * Shows the saved device as its name and address and enables the main action button only when
     * a device is saved.
     */
    public final void updateDeviceInfo(MainActivity mainActivity) {
        // From API 31 on, reading the device name needs BLUETOOTH_CONNECT, so without it the views
        // are left as they are.
        if (Build.VERSION.SDK_INT >= 31 && ContextCompat.checkSelfPermission(requireContext(), "android.permission.BLUETOOTH_CONNECT") != 0) {
            return;
        }
        // Guards calls made before the view exists, since getBinding would throw.
        if (this.binding != null) {
            BluetoothDevice device = BtButtonController.BluetoothHelper.INSTANCE.getSavedDevice(mainActivity);
            HomeBinding homeBinding = getBinding();
            String text;
            if (device == null) {
                text = "";
            } else {
                Object[] formatArgs = new Object[2];
                String name = device.getName();
                // A device with no cached name is shown as "unknown" next to its address.
                if (name == null) {
                    name = "unknown";
                }
                formatArgs[0] = name;
                formatArgs[1] = device.getAddress();
                text = requireContext().getResources().getString(R.string.device_address_text, formatArgs);
            }
            homeBinding.deviceAddressText.setText(text);
            getBinding().mainActionButton.setEnabled(device == null ? false : true);
        }
    }

    /**
     * Opens the system overlay settings for this package only on API 23 and above and only while
     * drawing over other apps is not allowed; the result goes to OverlayPermissionCallback.
     */
    public final void requestOverlayPermission() {
        if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(requireContext())) {
            String packageName = requireContext().getPackageName();
            Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + packageName));
            this.overlayPermissionLauncher.launch(intent);
        }
    }

    /**
     * Needs the bound service, since the command list reads the controller's bindings.
     */
    public final void setupControls(final MainActivity mainActivity, AmazfitBipButtonService amazfitBipButtonService) {
        ViewListAdapter commandAdapter = new ViewListAdapter(mainActivity, amazfitBipButtonService.getButtonController().controller);
        // Each listener is a function reference back into this fragment; for example, the
        // second-range listener asks for overlay permission.
        commandAdapter.firstRangeListener = new SoundRecordSelectedRef(this);
        commandAdapter.commandSevenListener = new MusicTitleSelectedRef(this);
        commandAdapter.commandThirtyOneListener = new GoogleAssistantSelectedRef(this);
        commandAdapter.secondRangeListener = new LaunchAppSelectedAdapter(this);
        getBinding().commandList.setAdapter(commandAdapter);
        getBinding().recordTimeSpinner.setAdapter(new ArrayAdapter(mainActivity, android.R.layout.simple_spinner_item, SoundRecorder.recordTimeOptions));
        // Finds the spinner index whose minutes equal the current recordTimeMinutes; 11 is the
        // length of recordTimeOptions. With the default of 10 minutes the loop stops at index 3.
        int selection = -1;
        int index = 0;
        while (true) {
            if (index >= 11) {
                break;
            }
            if (SoundRecorder.recordTimeOptions[index].longValue() == SoundRecorder.recordTimeMinutes) {
                selection = index;
                break;
            }
            index++;
        }
        // A stored time that is not in the options falls back to the first entry, 1 minute.
        if (selection < 0) {
            selection = 0;
        }
        getBinding().recordTimeSpinner.setSelection(selection);
        getBinding().recordTimeSpinner.setOnItemSelectedListener(this);
        getBinding().bootStartSwitch.setChecked(BootReceiver.startOnBoot);
        for (ButtonFunctionManager.CmdAction cmdAction : amazfitBipButtonService.getButtonController().controller.bindings) {
            int commandId = cmdAction.action.id;
            // Command ids 11 to 13 need recordings, so each such binding triggers the permission
            // and folder check.
            if (11 <= commandId && commandId < 14) {
                ensureRecordingFolder();
            }
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        FragmentActivity activity = getActivity();
        MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity : null;
        if (mainActivity == null) {
            return;
        }
        AmazfitBipButtonService amazfitBipButtonService = mainActivity.mBindedService;
        if (amazfitBipButtonService == null) {
            return;
        }
        if (Objects.equals(adapterView, getBinding().recordTimeSpinner) && position >= 0 && position < 11) {
            BtButtonController controller = amazfitBipButtonService.getButtonController();
            long minutes = SoundRecorder.recordTimeOptions[position];
            ButtonFunctionManager manager = controller.controller;
            SoundRecorder.recordTimeMinutes = minutes;
            if (SoundRecorder.isRecording) {
                // reschedule the pending task with the new duration
                Handler handler = manager.handler;
                Runnable recordTimeoutTask = manager.stopRecordingTask;
                handler.removeCallbacks(recordTimeoutTask);
                // The delay is in milliseconds; for example, 5 minutes gives 5 * 1000 * 60 =
                // 300000.
                handler.postDelayed(recordTimeoutTask, SoundRecorder.recordTimeMinutes * 1000 * 60);
            }
            // Mode 0 is MODE_PRIVATE; apply writes in the background, and "record_time" holds the
            // chosen minutes.
            SharedPreferences.Editor editor = manager.context.getSharedPreferences("sound_record", 0).edit();
            editor.putLong("record_time", SoundRecorder.recordTimeMinutes);
            editor.apply();
        }
    }
}
