// Stand-in for the consent SDK's form loader: its component and the form data a consent server
// would have sent (none: there is no server, so b stays empty).
package f4;

import java.util.concurrent.atomic.AtomicReference;

public final class l_2 {
    public final c_2 a;
    public final AtomicReference<m_2> b = new AtomicReference<>();

    public l_2(c_2 component) {
        this.a = component;
    }
}
