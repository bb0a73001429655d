package notify;

import java.util.HashSet;

/**
 * Cache of the packages enabled as notification listeners, parsed from the secure setting
 * "enabled_notification_listeners". Readers and writers hold {@link #lock}.
 */
public final class NotificationListeners {
    public static final Object lock = new Object();
    // the setting string the package set was parsed from
    public static String enabledSetting;
    public static HashSet<String> enabledPackages = new HashSet<>();

    private NotificationListeners() {
    }
}
