// Stands in for an ads SDK function from a z70 source to a value.
package com.google.android.gms.internal.ads;

public interface g10 {
    Object d(z70 source);
}
