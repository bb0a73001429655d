// Stand-in for the consent SDK's holder of the activity a consent form is shown over.
package f4;

import android.app.Activity;

public final class e_2 {
    public Activity a;
}
