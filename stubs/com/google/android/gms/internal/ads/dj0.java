// Stands in for an ads SDK object with one action, j().
package com.google.android.gms.internal.ads;

public interface dj0 {
    void j();
}
