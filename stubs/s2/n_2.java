// Stand-in for the Play Billing client's connection to the store's billing service. The
// stand-in speaks no billing protocol, so a service that does bind is let go and billing is
// reported unavailable.
package s2;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.billingclient.api.f_2;

public final class n_2 implements ServiceConnection {
    public final com.android.billingclient.api.a_2 a;
    public final b_2 b;

    public n_2(com.android.billingclient.api.a_2 client, b_2 listener) {
        this.a = client;
        this.b = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        a.t.unbindService(this);
        a.p = 0;
        b.onBillingSetupFinished(f_2.c);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        a.p = 0;
        b.b();
    }
}
