// Stand-in for the ads SDK's RewardedAdLoadCallback: v on a failed load, y with the loaded ad.
package d3;

public abstract class b_2 {
    public abstract void v(t2.k_2 error);

    public abstract void y(Object ad);
}
