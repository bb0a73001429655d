// Stand-in for the consent SDK's web view client of a form view; it keeps the page in the view.
package f4;

import android.webkit.WebViewClient;

public final class n_2 extends WebViewClient {
    public final o_2 a;

    public n_2(o_2 view) {
        this.a = view;
    }
}
