// Stands in for the ads SDK's media extractor type.
package com.google.android.gms.internal.ads;

public interface t_2 {
}
