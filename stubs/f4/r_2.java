// Stand-in for the consent SDK's provider of form-view settings from the application context.
package f4;

import android.content.Context;

public final class r_2 implements l0_2<q> {
    public final k0_2 a;

    public r_2(k0_2 contextProvider, int kind) {
        this.a = contextProvider;
    }

    @Override
    public q b() {
        return new q((Context) a.b());
    }
}
