// Stand-in for the Play Billing library's registration of its purchase-updates receiver from
// API 33 on, where a receiver must say whether other apps may send to it. No store stands behind
// this stand-in, so the receiver is not exported: only the app's own process (a test's own
// broadcast) can deliver a purchase.
package app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class d1_2 {
    private d1_2() {
    }

    public static Intent f(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        return context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
}
