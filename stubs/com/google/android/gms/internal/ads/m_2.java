// Stand-in for the list helpers the ads SDK carries: j makes a one-element list, k a list of the
// given elements.
package com.google.android.gms.internal.ads;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class m_2 {
    private m_2() {
    }

    public static List j(Object element) {
        return Collections.singletonList(element);
    }

    public static List k(Object[] elements) {
        return Arrays.asList(elements);
    }
}
