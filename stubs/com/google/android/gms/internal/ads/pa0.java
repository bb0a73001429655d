// Stands in for an ads SDK helper object made with a selector number; nothing calls into it.
package com.google.android.gms.internal.ads;

public final class pa0 {
    public final int a;

    public pa0(int a) {
        this.a = a;
    }
}
