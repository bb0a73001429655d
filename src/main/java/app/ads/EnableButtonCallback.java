package app.ads;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Enables the button that offers a rewarded ad once that ad has loaded.
 */
public final class EnableButtonCallback implements Function0<Unit> {

    public final View button;

    public EnableButtonCallback(View button) {
        this.button = button;
    }

    @Override
    public Unit invoke() {
        this.button.setEnabled(true);
        return Unit.INSTANCE;
    }
}
