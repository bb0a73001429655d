package ui;

import app.bluetooth.ui.VibrationController;

/**
 * The delays offered for the first wait ("t0"): the same list as VibrationController.PATTERN_SHORT.
 */
public final class DelayOptions {
    public static final Long[] choices = VibrationController.PATTERN_SHORT;

    private DelayOptions() {
    }
}
