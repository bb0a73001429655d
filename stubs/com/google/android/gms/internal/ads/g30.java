// Stands in for an ads SDK collaborator, one kind of is1.
package com.google.android.gms.internal.ads;

public interface g30 extends is1 {
}
