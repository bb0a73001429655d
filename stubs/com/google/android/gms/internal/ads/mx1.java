// Stands in for the ads SDK's (Tink) parameters serializer: turns key parameters into their
// serialized form.
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

public interface mx1 {
    xx1 j(l_2 parameters) throws GeneralSecurityException;
}
