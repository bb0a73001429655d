// Stands in for the ads SDK's media extractors factory: the extractors for a URI and its response
// headers.
package com.google.android.gms.internal.ads;

import android.net.Uri;

import java.util.Map;

public interface y_2 {
    t_2[] h(Uri uri, Map responseHeaders);
}
