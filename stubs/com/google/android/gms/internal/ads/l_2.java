// Stands in for the ads SDK's (Tink) key parameters base type.
package com.google.android.gms.internal.ads;

public abstract class l_2 {
}
