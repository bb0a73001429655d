// Stands in for an ads SDK function from one value to another.
package com.google.android.gms.internal.ads;

public interface nj0 {
    Object e_4(Object value);
}
