package com.fenverex.amazfitbipbuttonmaster;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part that the phone does for the app and Robolectric leaves to the test: the bound button service
 * (Robolectric hands bindService the binder it is given), the runtime permissions a user grants, and time passing
 * on the main looper.
 */
public final class AppHost {
    private AppHost() {
    }

    /** Creates the button service and hands its binder to bindService, as the phone does for the activity. */
    public static AmazfitBipButtonService bindService() {
        Application app = RuntimeEnvironment.getApplication();
        AmazfitBipButtonService service = Robolectric.buildService(AmazfitBipButtonService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, AmazfitBipButtonService.class), service.onBind(new Intent()));
        return service;
    }

    /** Grants the runtime permissions the app asks for, as a user does in the permission dialog. */
    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.RECORD_AUDIO);
    }

    /** Starts the launcher activity through create, start and resume and lets its first timer tick run. */
    public static MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(2000);
        return activity;
    }

    /** Lets the main looper run the given milliseconds of tasks and timers. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
