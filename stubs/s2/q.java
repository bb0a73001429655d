// Stand-in for the Play Billing client's holder of its purchase-updates broadcast receiver and
// the context it is registered with.
package s2;

import android.content.Context;

public final class q {
    public final Context a;
    public final p_2 b;

    public q(Context context, c_2 listener) {
        this.a = context;
        this.b = new p_2(this, listener);
    }
}
