// Stand-in for the consent SDK's store: the default shared preferences, where the consent status
// ("consent_status") and the IABTCF_* strings are kept.
package f4;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

public final class s0_2 {
    public final SharedPreferences b;

    public s0_2(Context context) {
        this.b = PreferenceManager.getDefaultSharedPreferences(context);
    }
}
