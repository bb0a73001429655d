// Stands in for a Play Billing library helper object; nothing calls into it.
package com.google.android.gms.internal.play_billing;

public final class e2_2 {
}
