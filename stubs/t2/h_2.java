// Stand-in for the ads SDK's AdView (banner): the plain view of j_2.
package t2;

import android.content.Context;

public final class h_2 extends j_2 {
    public h_2(Context context) {
        super(context);
    }
}
