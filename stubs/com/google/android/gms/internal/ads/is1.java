// Stands in for an ads SDK collaborator type that g30 is one of.
package com.google.android.gms.internal.ads;

public interface is1 {
}
