// Stand-in for the consent SDK's ConsentForm: the pieces a loaded form is shown with (its web
// view, dialog, pending listeners and the activity it is shown over).
package f4;

import android.app.Application;
import android.app.Dialog;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class i_2 {
    public final Application a;
    public final e_2 b;
    public final r0_2 c;
    public final m_2 d;
    public final Object e;
    public Dialog f;
    public o_2 g;
    /** Set once the form has been shown. */
    public final AtomicBoolean h = new AtomicBoolean();
    /** Listeners waiting for the form to load. */
    public final AtomicReference<h_2> i = new AtomicReference<>();
    /** Listener waiting for the shown form to be dismissed. */
    public final AtomicReference<w5.b_2> j = new AtomicReference<>();
    public final AtomicReference<g_2> k = new AtomicReference<>();

    public i_2(Application application, e_2 activityHolder, r0_2 information, m_2 formData, p_2 viewFactory) {
        this.a = application;
        this.b = activityHolder;
        this.c = information;
        this.d = formData;
        this.e = viewFactory;
    }
}
