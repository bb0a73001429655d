// Stand-in for the consent SDK's form-view settings: the context a form's web view is made with.
package f4;

import android.content.Context;

public final class q {
    public final Context a;

    public q(Context context) {
        this.a = context;
    }
}
