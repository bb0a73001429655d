package app.bluetooth.ui;

/**
 * Receives the app picked from the app list; AppLaunchHelper hands in a lambda.
 */
public interface AppSelectListener extends kotlin.jvm.functions.Function1<AppLaunchHelper.AppData, kotlin.Unit> {
}
