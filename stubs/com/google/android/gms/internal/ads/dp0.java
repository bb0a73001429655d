// Stands in for an ads SDK collaborator type.
package com.google.android.gms.internal.ads;

public interface dp0 {
}
