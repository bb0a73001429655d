// Stand-in for the consent SDK's entry point: one component per application.
package f4;

import android.app.Application;
import android.content.Context;

public final class m0_2 {
    private static c_2 component;

    private m0_2() {
    }

    public static synchronized c_2 a(Context context) {
        Application application = (Application) context.getApplicationContext();
        if (component == null || component.c.b() != application) {
            component = new c_2(application);
        }
        return component;
    }
}
