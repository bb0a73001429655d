// Stands in for the ads SDK's (Tink) key format marker type.
package com.google.android.gms.internal.ads;

public final class lx1 {
}
