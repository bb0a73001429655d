// Stand-in for the consent SDK's shared parts: a, the main-thread handler its work is posted to;
// b, its single e0_2 part.
package f4;

import android.os.Handler;
import android.os.Looper;

public final class f0_2 {
    public static final Handler a = new Handler(Looper.getMainLooper());
    public static final e0_2 b = new e0_2();

    private f0_2() {
    }
}
