// Stands in for one of the ads SDK's media extractors; it reads nothing here.
package com.google.android.gms.internal.ads;

public final class u4_2 implements t_2 {
}
