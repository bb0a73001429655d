// Stands in for Play services' sign-in scope: its URI and version, as ScopeCreator reads them.
package com.google.android.gms.common.api;

public final class Scope {
    public final String uri;
    public final int version;

    public Scope(String uri, int version) {
        this.uri = uri;
        this.version = version;
    }
}
