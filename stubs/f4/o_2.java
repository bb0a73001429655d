// Stand-in for the consent SDK's form web view. a(event, args) hands an event to the page's
// script.
package f4;

import android.os.Handler;
import android.webkit.WebView;

import org.json.JSONObject;

public final class o_2 extends WebView {
    public final Handler b;
    public final t_2 c;

    public o_2(q settings, Handler handler, t_2 bridge) {
        super(settings.a);
        this.b = handler;
        this.c = bridge;
    }

    public void a(String event, String args) {
        evaluateJavascript("window.dispatchEvent(new CustomEvent(" + JSONObject.quote(event)
                + ", {detail: " + JSONObject.quote(args) + "}))", null);
    }
}
