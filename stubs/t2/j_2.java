// Stand-in for the ads SDK's base ad view: a plain view. There is no ads SDK, so a load request
// gets no ad and no response, and the view stays empty.
package t2;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class j_2 extends View {
    public final a3.q2_2 p = new a3.q2_2();

    public j_2(Context context) {
        super(context);
    }

    /** With no ad loaded there is nothing to make room for. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
    }

    /** The response to the last load; no load gets one. */
    public Object getResponseInfo() {
        return null;
    }

    public void a(e_2 request) {
        Log.d("Ads", "loadAd: no ads SDK, nothing loaded");
    }
}
