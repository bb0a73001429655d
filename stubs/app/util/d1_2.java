// Stand-in for the Play Billing library's registration of its purchase-updates receiver from
// API 33 on, where a receiver must say whether other apps may send to it (the store does).
package app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class d1_2 {
    private d1_2() {
    }

    public static Intent f(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        return context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }
}
