// Stands in for a Play services measurement holder: a_5 is its list, empty here.
package i4;

import java.util.Collections;
import java.util.List;

public final class r1_2 {
    public static final List a_5 = Collections.emptyList();

    private r1_2() {
    }
}
