// Stands in for an ads SDK source that hands out its value.
package com.google.android.gms.internal.ads;

public interface z70 {
    Object g();
}
