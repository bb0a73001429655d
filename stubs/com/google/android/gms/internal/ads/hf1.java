// Stands in for an ads SDK consumer of one value.
package com.google.android.gms.internal.ads;

public interface hf1 {
    void e(Object value);
}
