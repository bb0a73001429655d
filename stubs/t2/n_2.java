// Stand-in for the ads SDK's OnUserEarnedRewardListener.
package t2;

import com.google.android.gms.internal.ads.c00;

public interface n_2 {
    void c(c00 reward);
}
